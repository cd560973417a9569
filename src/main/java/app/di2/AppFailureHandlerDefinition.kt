/*
 * Builds an AppFailureHandler from the Koin scope p1, resolving ActivityProvider for appLifecycle
 * and Context for appContext. The object's Function2 shape fits Koin's definition signature of a
 * Scope plus a ParametersHolder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.navigation.ActivityProvider
import app.photopick.AppFailureHandler

object AppFailureHandlerDefinition : Function2<Scope, ParametersHolder, AppFailureHandler> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppFailureHandler {
        return AppFailureHandler(
            appLifecycle = p1.get(ActivityProvider::class, null, null) as ActivityProvider,
            appContext = p1.get(Context::class, null, null) as Context
        )
    }
}
