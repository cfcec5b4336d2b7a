/*
 * A plain Exception subclass that carries no message or cause of its own.
 */
package com.rentania.utils.breadcrumbs

class BreadcrumbException : Exception()
