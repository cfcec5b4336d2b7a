/*
 * Declares the contract for fetching the advertising identifier asynchronously.
 */
package com.evrito.deviceid.repoIDFA

import android.content.Context
import com.evrito.deviceid.IAsyncTaskHandler

interface IDFARepository {
    suspend fun getIDFA(context: Context, handler: IAsyncTaskHandler<String>)
}
