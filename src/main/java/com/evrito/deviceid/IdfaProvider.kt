/*
 * Forwards the advertising ID request to DataScope. The result or error arrives on taskHandler.
 */
package com.evrito.deviceid

import android.content.Context

import com.evrito.deviceid.datascope.DataScope

internal class IdfaProvider {

    fun getGoogleAID(context: Context, taskHandler: IAsyncTaskHandler<String>) {
        DataScope().getIFDFA(context, taskHandler)
    }
}
