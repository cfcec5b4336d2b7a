/*
 * A plain holder for the current, previous and shared UID and AFDI values, any of which may be
 * null.
 */
package com.evrito.deviceid

class IdSet {
    var UID: String? = null
    var UID_previous: String? = null
    var UID_shared: String? = null
    var AFDI: String? = null
    var AFDI_previous: String? = null
    var AFDI_shared: String? = null
}
