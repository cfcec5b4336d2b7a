/*
 * Empty marker interface with no members, for ad listener types.
 */
package com.evrito.mopub.utils

interface AdListener
