package app.signing

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {

    /**
     * Base64 encoded SHA1 digests of the app's signing certificates, separated by ':'.
     * Returns an empty string if the package or the algorithm is not available.
     */
    @JvmStatic
    fun getAppSignatures(ctx: Context): String {
        try {
            val packageName = ctx.packageName
            val packageManager = ctx.packageManager
            val signatures = packageManager.getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES).signatures
            val sb = StringBuilder()
            val messageDigest = MessageDigest.getInstance("SHA1")

            for (signature in signatures.orEmpty()) {
                // digest() resets the MessageDigest, so each signature gets its own hash rather
                // than a running one.
                messageDigest.update(signature.toByteArray())
                // Base64.DEFAULT ends each encoded hash with a newline, which stays in the result
                // ahead of the ':'.
                sb.append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT))
                sb.append(":")
            }

            // drop the trailing separator
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 1)
            }
            return sb.toString()

        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }

        return ""
    }
}
