/*
 * The actions the create-club screen can send: fetch a place by id, submit the club, or reset the
 * state.
 */
package com.quadevik.presentation.feature.club.create

sealed class ClubAction {
    data class FetchPlace(val cityId: Int?, val placeId: String) : ClubAction()
    object SubmitClub : ClubAction()
    object Reset : ClubAction()
}
