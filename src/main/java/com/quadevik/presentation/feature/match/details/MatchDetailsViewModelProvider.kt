/*
 * Each call builds a ViewModel by passing the activity, the optional qualifier and the three
 * provider lambdas, not invoked here, to ac.a_2.a with MatchDetailsViewModel::class as the
 * requested type.
 */
package com.quadevik.presentation.feature.match.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

class MatchDetailsViewModelProvider(
    private val 
activity: ComponentActivity,
    private val qualifier: nc.a_2?,
    private val storeOwnerProvider: () -> Any?,
    private val extrasProvider: () -> Any?,
    private val parametersProvider: () -> Any?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ac.a_2.a(
            
activity,
            qualifier,
            storeOwnerProvider,
            extrasProvider,
            MatchDetailsViewModel::class,
            parametersProvider
        )
    }
}
