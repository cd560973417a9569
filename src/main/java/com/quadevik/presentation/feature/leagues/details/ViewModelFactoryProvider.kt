package com.quadevik.presentation.feature.leagues.details

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelFactoryProvider(
  private val activity: ComponentActivity,
) : () -> ViewModelOwner {
  /**
   * Calls ViewModelOwner.from again on every invoke; no result is kept here.
   */
  override fun invoke(): ViewModelOwner =
    ViewModelOwner.from(
      activity,
      activity,
    )
}
