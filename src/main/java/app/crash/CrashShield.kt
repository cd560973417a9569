/*
 * Once activate has been called, reportCrash records the object a crash came from and then hands
 * the Throwable to further calls and to rethrowOnMainThread. Before activation, reportCrash
 * returns at once and records nothing. Origins are held in a weak set, so recording an object does
 * not keep it from being garbage-collected, and isShielded reports whether an object was recorded.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    private var isEnabled: Boolean = false
    private val shieldedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun activate() {
        isEnabled = true
    }

    @JvmStatic
    fun reportCrash(e: Throwable?, origin: Any) {
        if (!isEnabled) {
            return
        }
        // The origin is recorded before anything else runs, so isShielded returns true for it even
        // if the later calls throw.
        shieldedObjects.add(origin)
        if (com.facebook.b0_2.p()) {
            z2.b_2.c(e)
            z2.c_2.a_2.b(e, app.crash.CrashShield).g()
        }
        rethrowOnMainThread(e)
    }

    // Always false, so caught crashes are never rethrown on the main thread
    @JvmStatic
    fun shouldRethrow(): Boolean {
        return false
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }

    @JvmStatic
    fun rethrowOnMainThread(b: Throwable?) {
        if (shouldRethrow()) {
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(b)
            }
        }
    }
}
