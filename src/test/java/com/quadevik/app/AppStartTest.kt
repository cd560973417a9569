package com.quadevik.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.io.File

/**
 * The app as its manifest starts it (ScalaApplication with every Koin module, then the launcher)
 * against the backend stand-in. Each screen it reaches is saved as a picture under target/screens.
 * It is also the start command (README): mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ScalaApplication::class, qualifiers = "w360dp-h640dp")
class AppStartTest {
    private val backend = BackendServer().start().useAsAppHost()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun firstStartResolvesEveryDefinitionAndShowsTheIntro() {
        assertEquals(app.javaClass.name, app.packageManager.getApplicationInfo(app.packageName, 0).className)
        val koin = GlobalContext.get()
        val failed = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet().mapNotNull {
            runCatching { koin.get<Any>(it.primaryType, it.qualifier) }.exceptionOrNull()?.let { e -> "${it.primaryType.simpleName}: $e" }
        }
        assertEquals(emptyList<String>(), failed)
        assertEquals(listOf("SplashActivity", "IntroActivity"), run())
    }

    /** Starts the launcher and follows each screen the app starts; returns their names in order. */
    private fun run(): List<String> {
        val reached = mutableListOf<String>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null && reached.size < 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = next()
            reached += type.simpleName
            save(activity, reached.size)
        }
        return reached
    }

    /** Lets the app work (its use cases run off the main thread) until it starts another screen, for 10 s at most. */
    private fun next(): Intent? {
        val started = shadowOf(app)
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            started.nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun save(activity: Activity, step: Int) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$step-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $step: ${activity.javaClass.name} (picture: $file)")
    }
}
