/*
 * Base fragment exposing the class's simple name as screenName plus a Logger and a Navigator, each
 * fetched from Koin once, lazily and synchronized, on first access.
 */
package app.photopick

import androidx.fragment.app.Fragment
import app.log.Logger
import app.navigation.Navigator
import org.koin.android.ext.android.getKoin

abstract class BaseFragment : Fragment() {
    protected val screenName = this.javaClass.simpleName

    private val configLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Logger>()
    }
    protected val config: Logger by configLazy

    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Navigator>()
    }
    protected val session: Navigator by sessionLazy
}
