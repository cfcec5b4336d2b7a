/*
 * Builds the login stack without keeping any state. createApiConfig, createRepository and
 * createLogger supply the inputs of createApiClient, and its LoginClient is then passed with the
 * social session to createApiService. Each call constructs a new object, though every repository
 * uses the DeviceKeyStore obtained through getInstance.
 */
package app.di4

import android.content.Context
import api.request.ApiLogger
import api.request.DeviceInfoProvider
import api.request.DeviceKeyStore
import com.rentania.mpuzzle.android.ApiLoginController
import com.rentania.mpuzzle.android.LoginController
import com.rentania.mpuzzle.android.constansts.GamePreferences
import digest.RequestLogger
import login.LoginApiConfig
import login.LoginClient
import login.LoginClientImpl
import login.LoginRepository
import social2.SocialSession

class DependencyModule {
    fun createRepository(
        appContext: Context,
        settings: GamePreferences,
        socialHelper: SocialSession
    ): LoginRepository {
        val store = DeviceKeyStore.getInstance(appContext)
        // DeviceInfoProvider serves as the LoginRepository, combining the app context,
        // preferences, social session and key store.
        return DeviceInfoProvider(appContext, settings, socialHelper, store)
    }

    fun createApiService(
        evritoApi: LoginClient,
        socialHelper: SocialSession,
    ): LoginController {
        return ApiLoginController(evritoApi, socialHelper)
    }

    fun createLogger(): RequestLogger {
        return ApiLogger()
    }

    fun createApiConfig(): LoginApiConfig {
        return LoginApiConfig(540, false, "https://api.example/")
    }

    fun createApiClient(
        config: LoginApiConfig,
        repository: LoginRepository,
        logger: RequestLogger,
    ): LoginClient {
        return LoginClientImpl(config, repository, logger)
    }
}
