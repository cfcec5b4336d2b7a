/*
 * The two ways a banner can be laid out: across or rotated upright.
 */
package com.evrito.mopub.advertisement

enum class BannerOrientation { HORIZONTAL, VERTICAL }
