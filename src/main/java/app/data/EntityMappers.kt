package app.data

import android.os.Build
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

object EntityMappers {
    /**
     * Android before Lollipop has TLS 1.2 but does not offer it by default: there the client is
     * limited to TLS 1.2 connections (and plain HTTP). Later versions keep the builder as it is.
     */
    fun maybeEnableTls12OnPreLollipop(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val tls12 = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build()
            builder.connectionSpecs(listOf(tls12, ConnectionSpec.CLEARTEXT))
        }
        return builder
    }
}
