/*
 * Lists the inputs the first match-creation step reacts to: edit mode, loading the draft, editing
 * date, time, match type or sport, and pressing Next.
 */
package com.quadevik.presentation.feature.match.create.steps.first

import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.sport.SportType

sealed class CreateMatchStep1Action {
  object Load : CreateMatchStep1Action()

  /**
   * Load picks the step title from the flag this sets, so Init has to come first.
   */
  data class Init(val isEditMode: Boolean, ) : CreateMatchStep1Action()

  data class OnMatchDateChanged(val date: String) : CreateMatchStep1Action()

  data class OnMatchTimeChanged(
    val timeStartLocal: String,
    val timeEndLocal: String,
  ) : CreateMatchStep1Action()

  data class OnMatchTypeChanged(val matchType: MatchType) : CreateMatchStep1Action()

  data class OnSportTypeChanged(val sportType: SportType) : CreateMatchStep1Action()

  object NextClicked : CreateMatchStep1Action()
}
