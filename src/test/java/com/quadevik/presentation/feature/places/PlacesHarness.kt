package com.quadevik.presentation.feature.places

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.di4.AppModule
import app.failure.TreeLogger
import app.log.Logger
import app.match.until
import app.navigation.ActivityProvider
import app.photopick.AppFailureHandler
import app.repository.EntityMappers
import app.repository.PlacesDataSource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The backend stand-in, Koin with the network module and a logger, and the app's place repositories. */
class PlacesHarness {
    val app: Application = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start().useAsAppHost()
    private val koin = startKoin {
        modules(module { single { app }; single<Logger> { TreeLogger(emptyList()) } }, AppModule)
    }.koin
    val catalog = EntityMappers(app, koin.get(), koin.get(), koin.get())
    val places = PlacesDataSource(koin.get(), koin.get())
    val failures = AppFailureHandler(object : ActivityProvider {
        override fun getActivity(): AppCompatActivity? = null
    }, app)

    fun close() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until [done] holds: the backend answers on OkHttp's threads. */
    fun waitFor(done: () -> Boolean) {
        until { done().takeIf { it } }
    }
}

/** Observes the live data; the function gives its latest value. */
fun <T> LiveData<T>.latest(): () -> T? {
    var value: T? = null
    observeForever { value = it }
    return { value }
}
