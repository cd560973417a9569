package app.di4

import android.app.Application
import app.log.Logger
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every type the network module (AppModule) and the repository module (dataModule) register is built. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyRegisteredTypeResolves() {
        val app = RuntimeEnvironment.getApplication() as Application
        Realm.init(app)
        // What the app's logger, config and database modules give the two modules.
        val others = module {
            single<Logger> {
                object : Logger {
                    override fun logInfo(tag: String, message: String, vararg args: Any?) = Unit
                    override fun logError(tag: String, t: Throwable, message: String, vararg args: Any?) = Unit
                    override fun logWarning(tag: String, message: String, vararg args: Any?) = Unit
                }
            }
            single { RealmConfiguration.Builder().name("di").build() }
            single(named("VERSION_CODE")) { 252 }
            single(named("VERSION_NAME")) { "5.1.16" }
        }
        val koin = startKoin { androidContext(app); modules(others, AppModule, dataModule) }.koin

        // Module.mappings is internal to Koin; its JVM getter is public.
        val mappings = Module::class.java.getMethod("getMappings")
        var resolved = 0
        for (module in listOf(AppModule, dataModule)) for (factory in (mappings.invoke(module) as Map<*, *>).values) {
            val definition = (factory as InstanceFactory<*>).beanDefinition
            koin.get<Any>(definition.primaryType, definition.qualifier)
            resolved++
        }
        assertEquals(22 + 31, resolved)
    }
}
