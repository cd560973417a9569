/*
 * Builds a RoundsDetailsViewModel on demand. Each invoke hands the activity, the qualifier, the
 * three optional producers and the view model class to ac.a_2.a and returns its result.
 */
package com.quadevik.presentation.feature.leagues.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

class RoundsDetailsViewModelCreator(
  private val activity: ComponentActivity,
  private val qualifier: nc.a_2?,
  private val storeProducer: Function0<*>?,
  private val extrasProducer: Function0<*>?,
  private val parametersProducer: Function0<*>?,
) : () -> ViewModel {
  override fun invoke(): ViewModel =
    ac.a_2.a(
      activity,
      qualifier,
      storeProducer,
      extrasProducer,
      RoundsDetailsViewModel::class,
      parametersProducer,
    )
}
