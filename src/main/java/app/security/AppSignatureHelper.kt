/*
 * Produces a fingerprint of the app's signing certificates. Each signature is hashed with SHA-1,
 * Base64-encoded without line breaks, and the pieces are joined with colons. A missing package or
 * hash algorithm yields an empty string.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {
    /**
     * Vrati zahashovany podpis aplikacie
     */
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        return try {
            val signatures = ctx.packageManager.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_SIGNATURES
            ).signatures

            val signatureBuilder = StringBuilder()
            val messageDigest = MessageDigest.getInstance("SHA1")
            signatures.forEach { sig ->
                messageDigest.update(sig.toByteArray())
                signatureBuilder
                    .append(Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP))
                    .append(":")
            }
            // Drops the trailing colon; with no signatures the result stays empty.
            if (signatureBuilder.isNotEmpty()) {
                signatureBuilder.setLength(signatureBuilder.length - 1)
            }
            signatureBuilder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
