/*
 * Common shape of club screen states: an optional place and a loading flag.
 */
package app.clubs.create

import com.google.android.libraries.places.api.model.Place

sealed interface ClubState {
    val place: Place?
    val showLoading: kotlin.Boolean
}
