/*
 * A Serializable pair of IDs that apps exchange as an intent extra.
 */
package com.evrito.deviceid

import java.io.Serializable

class SharedData(var UID_shared: String?, var AFDI_shared: String?) : Serializable {

    override fun toString(): String {
        return "" + (if (UID_shared == null) "\nUIDShared:null" else "\nUIDShared:" + UID_shared) +
                if (AFDI_shared == null) "\nAFDIShared:null" else "\nAFDIShared:" + AFDI_shared
    }

    companion object {

        /**
         * Kept fixed so the copies of this class on both sides stay compatible for serialization.
         */
        private val serialVersionUID = -1289823139934536049L
    }

}
