/*
 * Turns a place ID into a city draft and then submits it for creation. A FetchPlace action stores
 * the ID and asks the Google Places client for the place's details. The extracted name, region,
 * country and country code are then copied into state. Submit builds CreateCityParams from that
 * state and runs CreateCityUseCase. The use case's success or failure callback clears the loading
 * flag and reports through an effect or the failure handler. Submit only proceeds once a fetch has
 * stored coordinates.
 */
package com.quadevik.presentation.feature.city.create

import android.content.Context
import app.city.CityStateInfo
import app.city.CreateCityState
import app.photopick.AppFailureHandler
import app.places.CreateCityParams
import app.places.CreateCityUseCase
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.error.IFailure
import kotlin.coroutines.CoroutineContext

class CreateCityViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: CreateCityState = CreateCityState(showLoading = true),
    private val createCityUseCase: CreateCityUseCase,
) : EffectViewModel<CityStateInfo, CreateCityState, CreateCityAction, CreateCityEffect>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * The base class routes incoming actions through this handler; it is an inner class so it can
     * read and replace the view model's state.
     */
    override val actionHandler: (CreateCityAction) -> Unit = ActionHandler()

    inner class ActionHandler : (CreateCityAction) -> Unit {
        override fun invoke(action: CreateCityAction) {
            when (action) {
                is CreateCityAction.FetchPlace -> {
                    // Records the ID and shows loading before the asynchronous request, so the
                    // later callbacks copy a state that already holds this placeId.
                    state.copy(
                        placeId = action.placeId,
                        showLoading = true
                    ).updateState()

                    logger.logWarning(tag, "FetchPlace -> action.placeId: ${action.placeId}")

                    // Define a Place ID.
                    val placeId = action.placeId

                    // Specify the fields to return.
                    val placeFields = listOf(
                        Place.Field.ADDRESS,
                        Place.Field.ADDRESS_COMPONENTS,
                        Place.Field.NAME,
                        Place.Field.LAT_LNG,
                        Place.Field.TYPES,
                        Place.Field.VIEWPORT
                    )

                    // Construct a request object, passing the place ID and fields array.
                    val request = FetchPlaceRequest.builder(placeId, placeFields).build()
                    // Create a Places client
                    val placesClient = Places.createClient(appContext)
                    // The listeners run when the request finishes, after invoke has returned, and
                    // each copies the state current at that moment rather than a snapshot taken
                    // here.
                    placesClient.fetchPlace(request)
                        .addOnSuccessListener { response: FetchPlaceResponse ->
                            logger.logWarning(tag, "FetchPlace -> place: ${response.place}")

                            val place = response.place
                            val name = extractPlaceName(place)
                            // Missing address components give "-" for region, country and code.
                            // For a place with no components, state gets the place name and three
                            // "-" values, yet Submit still proceeds if coordinates arrived.
                            val regionName = extractRegionName(response.place.addressComponents)
                            val countryName = extractCountryName(response.place.addressComponents)
                            val countryCode = extractCountryCode(response.place.addressComponents)
                            // This may be null; a null here later makes toCreateCityParams return
                            // null, so Submit dispatches a CancelEvent instead of creating the
                            // city.
                            val cityLatLng = response.place.latLng

                            logger.logWarning(tag, "FetchPlace -> ---------------")
                            logger.logWarning(tag, "FetchPlace -> placeId: ${action.placeId}")
                            logger.logWarning(tag, "FetchPlace -> cityName: ${name}")
                            logger.logWarning(tag, "FetchPlace -> regionName: $regionName")
                            logger.logWarning(tag, "FetchPlace -> countryName: $countryName")
                            logger.logWarning(tag, "FetchPlace -> countryCode: $countryCode")
                            logger.logWarning(tag, "FetchPlace -> cityLatLng: $cityLatLng")
                            logger.logWarning(tag, "FetchPlace -> ---------------")

                            state.copy(
                                cityName = name,
                                regionName = regionName,
                                countryName = countryName,
                                countryCode = countryCode,
                                cityLatLng = cityLatLng,
                                showLoading = false
                            ).updateState()
                        }.addOnFailureListener { exception: Exception ->
                            logger.logWarning(tag, "FetchPlace -> exception: ${exception.message}")
                            // Clears loading but keeps any city fields from an earlier fetch, then
                            // asks the screen to dismiss with the exception message.
                            state.copy(
                                showLoading = false
                            ).updateState()
                            CreateCityEffect.DismissEvent(exception.message ?: "").dispatchEffect()
                        }

                }
                is CreateCityAction.Submit -> {
                    // Null means no coordinates are stored yet, either because no fetch has
                    // succeeded or because the place had none.
                    val params = toCreateCityParams()
                    if (params != null) {
                        // Loading stays on until one of the two use-case callbacks clears it.
                        state.copy(
                            showLoading = true
                        ).updateState()
                        createCityUseCase.executeSingle(
                            params,
                            ::handleCreateCityResponse,
                            ::handleCreateCityFailure
                        )
                    } else {
                        CreateCityEffect.CancelEvent("Add city fail").dispatchEffect()
                    }
                }
                is CreateCityAction.Dismiss -> {
                    // Passes an unchanged copy to updateState; no fields are reset and no effect
                    // is dispatched.
                    state.copy().updateState()
                }
            }
        }

    }

    private fun extractPlaceName(place: Place): String {
        // A place without a name yields an empty city name rather than failing.
        return place.name ?: ""
    }

    /**
     * Returns the name of the first component tagged administrative_area_level_1, or "-" when the
     * components are null or none matches.
     */
    private fun extractRegionName(addressComponents: AddressComponents?): String {
        if (addressComponents != null) {
            for (component in addressComponents.asList()) {
                if (component.types.contains("administrative_area_level_1")) {
                    return component.name
                }
            }
        }
        return "-"
    }

    /**
     * Same scan as the region lookup, but it matches the "country" type and returns the full name.
     */
    private fun extractCountryName(addressComponents: AddressComponents?): String {
        if (addressComponents != null) {
            for (component in addressComponents.asList()) {
                if (component.types.contains("country")) {
                    return component.name
                }
            }
        }
        return "-"
    }

    /**
     * Uses the same country component but prefers its short name, falling back to the long name
     * when that is null; name "France" with shortName "FR" gives "FR".
     */
    private fun extractCountryCode(addressComponents: AddressComponents?): String {
        if (addressComponents != null) {
            for (component in addressComponents.asList()) {
                if (component.types.contains("country")) {
                    return component.shortName ?: component.name
                }
            }
        }
        return "-"
    }

    /**
     * Hides loading before dispatching CityCreatedEvent with the city the use case returned.
     */
    private fun handleCreateCityResponse(city: City) {
        logger.logWarning(tag, "handleCreateAccountResponse...")
        state.copy(
            showLoading = false
        ).updateState()
        CreateCityEffect.CityCreatedEvent(city).dispatchEffect()
    }

    /**
     * Hands the failure and any retry callback to the base handler, then clears loading.
     */
    private fun handleCreateCityFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        logger.logWarning(
            tag,
            "handleCreateCityFailure -> failure: $failure, failure.errorMessage: ${failure.errorMessage}"
        )
        handleFailure(failure, retryAction)
        state.copy(
            showLoading = false
        ).updateState()
    }

    // Helpers
    private fun toCreateCityParams(): CreateCityParams? {
        // Only the coordinates are checked; name, region and country go in as stored, so "-" or an
        // empty name reaches the use case unchanged.
        return state.cityLatLng?.let {
            CreateCityParams(
                placeId = state.placeId,
                name = state.cityName,
                cityLocation = Location(it.latitude, it.longitude),
                regionName = state.regionName,
                countryName = state.countryName,
                countryCode = state.countryCode
            )
        }
    }

}
