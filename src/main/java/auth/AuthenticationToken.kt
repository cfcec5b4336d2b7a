package auth

import androidx.annotation.RestrictTo
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import java.io.ObjectStreamException
import java.io.Serializable

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class AuthenticationToken(
    accessToken: String?,
    /**
     * Gets the application id associated with this access token.
     *
     * @return The application id.
     */
    val applicationId: String
) : Serializable {
    /**
     * Gets the raw access token associated with this AuthenticationToken, or null if it was empty.
     *
     * @return The raw access token associated with this AuthenticationToken.
     */
    val accessTokenString: String? = if (Utility.isNullOrEmpty(accessToken)) null else accessToken

    /**
     * Creates a pair from the given access token and the application id configured in the SDK.
     *
     * @param accessToken    The access token whose raw string is stored.
     */
    constructor(accessToken: AccessToken) : this(accessToken.token, FacebookSdk.getApplicationId())

    /*
     * Replaces this object with its serialization proxy.
     */
    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any {
        // The stream holds the proxy, and its readResolve rebuilds through the primary
        // constructor, so the token check runs again on restore.
        return SerializedToken(accessTokenString, applicationId)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AuthenticationToken) {
            return false
        }

        return (
                Utility.areObjectsEqual(other.accessTokenString, this.accessTokenString) &&
                        Utility.areObjectsEqual(other.applicationId, this.applicationId)
                )
    }

    override fun hashCode(): Int {
        // A null token contributes 0, so tokens with equal application ids and both tokens null
        // hash alike.
        return (accessTokenString?.hashCode() ?: 0) xor applicationId.hashCode()
    }

    // Serialization proxy which contains all of the data necessary to serialize an AuthenticationToken.
    class SerializedToken(
        private val accessTokenString: String?,
        private val appId: String
    ) : Serializable {
        companion object {
            /**
             * Fixed UID of the proxy; changing it makes previously written streams unreadable.
             */
            private const val serialVersionUID = -2488473066578201069L
        }

        /*
         * Restores the AuthenticationToken from its serialized form.
         */
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any =
            AuthenticationToken(accessTokenString, appId)
    }

    companion object {
        /**
         * The stream never holds this class directly because writeReplace substitutes the proxy.
         */
        private const val serialVersionUID: Long = 1L
    }
}
