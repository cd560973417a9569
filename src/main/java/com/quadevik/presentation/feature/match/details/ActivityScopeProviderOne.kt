/*
 * Each call returns the result of yb.a_2.c.a, with the wrapped activity passed as both arguments.
 */
package com.quadevik.presentation.feature.match.details

import androidx.activity.ComponentActivity

class ActivityScopeProviderOne(private val activity: ComponentActivity) : () -> yb.a_2 {
    override fun invoke(): yb.a_2 {
        return yb.a_2.c.a(activity, activity)
    }
}
