package app.data

import android.util.Base64
import java.io.UnsupportedEncodingException

class ClientCredentials {
    companion object {
        // Base64 of the "clientId:clientSecret" pair
        fun basicAuthHeader(): String {
            var secret: ByteArray? = null

            try {
                secret = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET"
                    .toByteArray(Charsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            // Base64.NO_WRAP keeps the output on a single line with no trailing line break, so the
            // returned value can be used directly as a header value.
            var encryptedSecretBase64 = Base64.encodeToString(secret, Base64.NO_WRAP)
            return encryptedSecretBase64
        }
    }
}
