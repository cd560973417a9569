/*
 * Drives the create-club screen: a FetchPlace action looks up a place by id through the Places
 * client and copies its name, address, coordinates and website into CreateClubState. A SubmitClub
 * action turns that state into CreateClubParams and sends it to the create-club use case. Both
 * asynchronous calls set showLoading before they start and clear it in their success and failure
 * callbacks. Submitting needs a fetch to have filled placeLatLng first; otherwise a CloseDialog
 * effect is dispatched. A created club is reported through a ClubSelected effect.
 */
package com.quadevik.presentation.feature.club.create

import android.content.Context
import app.clubs.create.ClubState
import app.clubs.create.CreateClubState
import app.places.CreateClubParams
import app.places.CreateClubUseCase
import app.photopick.AppFailureHandler
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure
import kotlin.coroutines.CoroutineContext

/**
 * Starts with showLoading true unless another initial state is passed, so the loader shows until a
 * callback clears it.
 */
class CreateClubViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CreateClubState = CreateClubState(showLoading = true),
    private val createClubUseCase: CreateClubUseCase,
) : EffectViewModel<ClubState, CreateClubState, ClubAction, ClubEffect>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * The lambda is labelled handler so SubmitClub can leave it early with return@handler.
     */
    override val actionHandler: (ClubAction) -> Unit = handler@{ action ->
        when (action) {
            is ClubAction.FetchPlace -> {
                logger.logWarning(tag, "FetchPlace -> action.placeId: ${action.placeId}, action.cityId: ${action.cityId}")
                // The ids are stored before the request so createClubRequest can send them later;
                // they stay in state even if the fetch fails.
                state.copy(placeId = action.placeId, cityId = action.cityId, showLoading = true).updateState()
                // Only these five fields are requested, so the Places SDK leaves the other fields
                // of the returned Place null.
                val request = FetchPlaceRequest.builder(
                    action.placeId,
                    listOf(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.TYPES, Place.Field.WEBSITE_URI)
                ).build()
                // A new client is created on each fetch; the listeners run after this handler has
                // returned, and each of them clears showLoading.
                Places.createClient(appContext).fetchPlace(request)
                    .addOnSuccessListener { response -> handleFetchPlaceResponse(response, action) }
                    .addOnFailureListener { exception -> onFetchPlaceFailure(exception) }
            }

            ClubAction.SubmitClub -> {
                // createClubRequest returns null while placeLatLng is unset, for example when no
                // fetch has succeeded, so the dialog is closed with a failure text and no request
                // is made.
                val createClubParams = createClubRequest() ?: run {
                    ClubEffect.CloseDialog("Add club fail").dispatchEffect()
                    return@handler
                }
                state.copy(showLoading = true).updateState()
                // Success goes to handleCreateClubResponse and failure, with an optional retry, to
                // handleCreateClubFailure; both reset showLoading.
                createClubUseCase.executeSingle(
                    createClubParams,
                    ::handleCreateClubResponse,
                    ::handleCreateClubFailure
                )
            }

            ClubAction.Reset -> {
                state.copy().updateState()
            }
        }
    }

    private fun createClubRequest(): CreateClubParams? {
        // Only the coordinates decide whether a request can be built; name and webPage may be
        // empty strings, and address or cityId may be null when passed on.
        return state.placeLatLng?.let { LatLng ->
            CreateClubParams(
                placeId = state.placeId,
                name = state.name,
                cityId = state.cityId,
                webPage = state.webPage,
                location = Location(
                    latitude = LatLng.latitude,
                    longitude = LatLng.longitude,
                    address = state.address
                )
            )
        }
    }

    private fun handleCreateClubFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        logger.logWarning(tag, "handleCreateClubFailure -> failure: $failure, failure.errorMessage: ${failure.errorMessage}")
        // The base class handles the failure and its retry before the loader is hidden.
        handleFailure(failure, retryAction)
        state.copy(showLoading = false).updateState()
    }

    private fun handleCreateClubResponse(newClub: Club) {
        logger.logWarning(tag, "handleCreateAccountResponse...")
        state.copy(showLoading = false).updateState()
        // The state is updated first, so the loader is already off when the effect goes out.
        ClubEffect.ClubSelected(newClub).dispatchEffect()
    }

    private fun handleFetchPlaceResponse(response: FetchPlaceResponse, action: ClubAction.FetchPlace) {
        logger.logWarning(tag, "FetchPlace -> place: ${response.place}")
        logger.logWarning(tag, "FetchPlace -> ---------------")
        logger.logWarning(tag, "FetchPlace -> placeId: ${action.placeId}")
        logger.logWarning(tag, "FetchPlace -> place.name: ${response.place.name}")
        logger.logWarning(tag, "FetchPlace -> place.address: ${response.place.address}")
        logger.logWarning(tag, "FetchPlace -> place.latLng: ${response.place.latLng}")
        logger.logWarning(tag, "FetchPlace -> place.websiteUri: ${response.place.websiteUri}")
        logger.logWarning(tag, "FetchPlace -> place.types: ${response.place.types}")
        logger.logWarning(tag, "FetchPlace -> ---------------")
        // A place with no name or website gives empty strings here, while address and latLng are
        // stored as they come, possibly null, and a null latLng later blocks SubmitClub.
        val placeName = response.place.name ?: ""
        val placeWebUri = response.place.websiteUri?.toString() ?: ""
        state.copy(
            name = placeName,
            webPage = placeWebUri,
            address = response.place.address,
            placeLatLng = response.place.latLng,
            place = response.place,
            showLoading = false
        ).updateState()
    }

    private fun onFetchPlaceFailure(exception: Exception) {
        logger.logWarning(tag, "FetchPlace -> exception: ${exception.message}")
        state.copy(showLoading = false).updateState()
        // A failure with no message still emits DismissDialog, with an empty text.
        ClubEffect.DismissDialog(exception.message ?: "").dispatchEffect()
    }
}
