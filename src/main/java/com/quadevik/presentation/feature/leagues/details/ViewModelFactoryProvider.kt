package com.quadevik.presentation.feature.leagues.details

import androidx.activity.ComponentActivity
import yb.a_2

class ViewModelFactoryProvider(
  private val activity: ComponentActivity,
) : () -> a_2 {
  /**
   * Calls a_2.a again on every invoke; no result is kept here.
   */
  override fun invoke(): a_2 =
    a_2.a(
      activity,
      activity,
    )
}
