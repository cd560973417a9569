package com.quadevik.presentation.feature.club.create

import com.quadevik.domain.entities.places.Club

/**
 * One-off outputs of CreateClubViewModel: the place fetch failed (DismissDialog), the club could not
 * be added (CloseDialog), or the backend created the club (ClubSelected).
 */
sealed class ClubEffect {
    data class DismissDialog(val message: String) : ClubEffect()
    data class CloseDialog(val message: String) : ClubEffect()
    data class ClubSelected(val club: Club) : ClubEffect()
}
