/*
 * Contract for login: session check, login and registration requests, result listener, logout.
 */
package com.rentania.mpuzzle.android

import app.network.model.LoginResponse

interface LoginController {
    fun isLoggedIn(): Boolean
    fun startLogin()
    fun startRegistration()
    fun setLoginListener(listener: ((LoginResponse) -> Unit)?)
    fun logout()
}
