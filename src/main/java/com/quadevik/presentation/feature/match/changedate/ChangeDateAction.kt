/*
 * Inputs the change-date view model handles: loading on open, the picked day, the picked start and
 * end times, and submit.
 */
package com.quadevik.presentation.feature.match.changedate

sealed class ChangeDateAction {
    object Init : ChangeDateAction()
    data class OnMatchDateChanged(val date: String) : ChangeDateAction()
    data class OnMatchTimeChanged(val timeStartLocal: String, val timeEndLocal: String) : ChangeDateAction()
    object Submit : ChangeDateAction()
}
