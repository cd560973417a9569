/*
 * Starts the server as soon as the object is built, then sets scala.host to its /api/ URL before
 * starting Koin, so the module sees that URL from the start. close stops Koin, shuts the server
 * down and clears the property, so no later test inherits it.
 */
package api.call

import android.app.Application
import app.di4.AppModule
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment

/** A local server, and the app's network module (AppModule) pointed at it through scala.host. */
class Backend {
    val server = MockWebServer().apply { start() }
    val koin: Koin

    init {
        System.setProperty("scala.host", server.url("/api/").toString())
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication() as Application)
            modules(AppModule)
        }.koin
    }

    fun close() {
        stopKoin()
        server.shutdown()
        System.clearProperty("scala.host")
    }
}
