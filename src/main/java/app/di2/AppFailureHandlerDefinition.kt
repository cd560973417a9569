package app.di2

import android.content.Context
import app.navigation.ActivityProvider
import app.photopick.AppFailureHandler

/**
 * Builds AppFailureHandler from an ActivityProvider and the Context. Unlike the view models, it
 * takes no CoroutineContext.
 */
object AppFailureHandlerDefinition : Function2<pc.a_2, mc.a_2, AppFailureHandler> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): AppFailureHandler {
        return AppFailureHandler(
            activityProvider = p1.i(ActivityProvider::class, null, null) as ActivityProvider,
            appContext = p1.i(Context::class, null, null) as Context
        )
    }
}
