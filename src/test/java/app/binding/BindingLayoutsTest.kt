package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.presentation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Every compiled binding class in app.binding inflates its layout and binds it: each view it looks up
 * is there, with its type. A binding with no inflate of its own binds layout include_<its name>.
 * Bindings still on the pending list are not compiled, so they join this test once they are.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File(ActivitySplashBinding::class.java.getResource("ActivitySplashBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") || Regex("Binding\\d+\\.class$").containsMatchIn(it) }
            .map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            try {
                bind(Class.forName("app.binding.$name"), inflater, ConstraintLayout(context))
                null
            } catch (e: Throwable) {
                val cause = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
                "$name: $cause"
            }
        }
        assertTrue("no binding classes found", names.size > 1)
        assertEquals("", failures.joinToString("\n"))
    }

    private fun bind(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup): Any? {
        val methods = binding.methods.filter { it.name == "inflate" }
        methods.firstOrNull { it.parameterTypes.size == 3 }?.let { return it.invoke(null, inflater, parent, false) }
        methods.firstOrNull { it.parameterTypes.size == 2 }?.let { return it.invoke(null, inflater, parent) }
        methods.firstOrNull { it.parameterTypes.size == 1 }?.let { return it.invoke(null, inflater) }
        val layout = "include_" + binding.simpleName.removeSuffix("Binding").replace(Regex("Binding(\\d+)$"), "$1")
            .replace(Regex("(?<!^)(?=[A-Z])"), "_").replace(Regex("(\\d+)$"), "_$1").lowercase()
        val id = R.layout::class.java.getField(layout).getInt(null)
        val root: View = inflater.inflate(id, parent, false)
        return binding.getMethod("bind", View::class.java).invoke(null, root)
    }
}
