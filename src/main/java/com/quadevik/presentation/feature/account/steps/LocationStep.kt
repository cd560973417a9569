/*
 * Holds one stepper step's location choice (city, club and association ID) in a LocationState and
 * shows it through a LocationView whose callbacks open the city and club pickers. The state and
 * view are created in createStepContentLayout(), so every other member that reads them needs that
 * to have run first. Picker results come back through updateCity, updateClub and
 * updateAssociation. Each of these changes the state, re-renders and calls
 * markAsCompletedOrUncompleted(true). isStepDataValid passes the current state and a validity flag
 * to the onStateChanged listener.
 */
package com.quadevik.presentation.feature.account.steps

import android.app.Activity
import android.view.View
import app.registration.state.LocationState
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.city.PickCityActivity
import com.quadevik.presentation.feature.club.GaltaVanActivity
import ernestoyaquello.com.verticalstepperform.Step

class LocationStep(stepTitle: String) : Step<LocationState>(stepTitle), LocationView.Callback {
    /**
     * Receives the current state and whether the step counts as valid; while it is null, nobody is
     * notified.
     */
    private var onStateChanged: ((LocationState, Boolean) -> Unit)? = null
    private lateinit var view: LocationView
    private lateinit var state: LocationState

    override fun createStepContentLayout(): View {
        state = LocationState()
        view = LocationView(context)
        view.render(state)
        view.callback = this
        return view
    }

    override fun getStepData(): LocationState {
        return state
    }

    override fun isStepDataValid(stepData: LocationState): Step.IsDataValid {
        val isStepDone = isStepValid(stepData)
        if (isStepDone) {
            // Passes this.state rather than stepData; the two are the same object when the stepper
            // hands back getStepData().
            onStateChanged?.invoke(state, true)
            return Step.IsDataValid(true, "")
        } else {
            onStateChanged?.invoke(state, false)
            return Step.IsDataValid(false, "")
        }
    }

    /**
     * Accepts any data, so isStepDataValid and getStepDataAsHumanReadableString() always take their valid branch.
     */
    private fun isStepValid(data: LocationState): Boolean {
        return true
    }

    override fun getStepDataAsHumanReadableString(): String {
        return if (isStepValid(getStepData())) {
            // orEmpty turns a missing city or club into "", so the blank checks below also cover
            // null.
            val cityName = state.city?.name.orEmpty()
            val clubName = state.club?.name.orEmpty()
            val associationID = state.associationID.orEmpty()
            // City "Riga", club "North" and ID "A1" give "Riga, North, A1"; with an empty ID they
            // give "Riga, North".
            if (cityName.isNotBlank() && clubName.isNotBlank() && associationID.isNotBlank()) {
                "$cityName, $clubName, $associationID"
            } else if (cityName.isNotBlank() && clubName.isNotBlank()) {
                "$cityName, $clubName"
            } else {
                // Reached when the city or the club is blank, so an association ID is dropped
                // here; a club alone with no city yields just the club name.
                cityName + clubName
            }
        } else ""
    }

    override fun onStepOpened(animated: Boolean) {

    }

    override fun onStepClosed(animated: Boolean) {

    }

    override fun onStepMarkedAsCompleted(animated: Boolean) {

    }

    override fun onStepMarkedAsUncompleted(animated: Boolean) {

    }

    fun setOnStateChanged(onStateChanged: ((LocationState, Boolean) -> Unit)?) {
        this.onStateChanged = onStateChanged
    }

    /**
     * The whole state object is replaced; this needs createStepContentLayout() to have run first, or the lateinit view
     * throws.
     */
    fun setLocationState(locationState: LocationState) {
        state = locationState
        view.render(state)
    }

    override fun onCityActionClick() {
        (context as? Activity)?.let { PickCityActivity.start(it) }
    }

    override fun onClubActionClick() {
        // The club picker needs the city's id and location, so with no city only a toast is shown.
        if (state.city == null) {
            (context as? Activity)?.let { it.showToastText(context.getString(R.string.error_city_not_selected)) }
        } else {
            (context as? Activity)?.let { GaltaVanActivity.start(it, state.city!!.id, state.city!!.location) }
        }

    }

    fun updateCity(city: City) {
        // A club belongs to the city picked before it, so a different id, or no previous city,
        // clears the club; picking the same city id again keeps it.
        if (state.city?.id != city.id) state.club = null
        state.city = city
        view.render(state)
        markAsCompletedOrUncompleted(true)
    }

    fun updateClub(club: Club) {
        state.club = club
        view.render(state)
        markAsCompletedOrUncompleted(true)
    }

    fun updateAssociation(associationID: String) {
        // Stored as given; a blank ID is left out of the summary string.
        state.associationID = associationID
        view.render(state)
        markAsCompletedOrUncompleted(true)
    }
}
