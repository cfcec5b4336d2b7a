/*
 * A callback pair through which asynchronous steps report either a result or an error message.
 */
package com.evrito.deviceid

interface IAsyncTaskHandler<T> {
    fun onSuccess(result: T)
    fun onFailed(errorMessage: String)
}
