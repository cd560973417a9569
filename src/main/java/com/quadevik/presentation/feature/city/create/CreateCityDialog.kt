/*
 * Shows a bottom sheet that the user cannot cancel by back press or an outside tap. It loads a
 * place by the id passed in its arguments, shows the place's city, region and country with a map
 * moved to it, and lets the user submit it as a new city. Taps and the first fetch go to
 * CreateCityViewModel as actions. View state comes back through renderState, and effects close the
 * dialog, first passing the created City to onCitySelected when one arrives. The map is set up
 * only when Google Play Services reports success, and its lifecycle calls are forwarded by hand,
 * so callers should build the dialog through newInstance.
 */
package com.quadevik.presentation.feature.city.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CreateCityDialogBinding
import app.city.CityStateInfo
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.observe
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.quadevik.domain.entities.places.City
import com.quadevik.presentation.feature.city.create.CreateCityAction.Dismiss
import com.quadevik.presentation.feature.city.create.CreateCityAction.FetchPlace
import com.quadevik.presentation.feature.city.create.CreateCityAction.Submit
import com.quadevik.presentation.feature.city.create.CreateCityEffect.CancelEvent
import com.quadevik.presentation.feature.city.create.CreateCityEffect.CityCreatedEvent
import com.quadevik.presentation.feature.city.create.CreateCityEffect.DismissEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateCityDialog : BaseBottomSheetDialogFragment(),
        OnMapReadyCallback {

    /**
     * Set by the caller before showing. It is called only on CityCreatedEvent, just before
     * dismiss; when it is null the dialog still closes.
     */
    var onCitySelected: ((City) -> Unit)? = null
    /**
     * Kept apart from binding so that onDestroy, which runs after onDestroyView has cleared
     * binding, can still reach the map. It stays null when Play Services is unavailable, which
     * turns every forwarded lifecycle call into a no-op.
     */
    private var mapView: MapView? = null
    /**
     * Null until onMapReady; while it is null, renderState skips the camera move.
     */
    private var googleMap: GoogleMap? = null
    private var binding: CreateCityDialogBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!
    private val viewModel: CreateCityViewModel by viewModel()

    /**
     * Fills the three text fields from the state and moves the camera only when both the
     * coordinates and the map exist. It then shows or hides the loading widget to match
     * showLoading.
     */
    private fun renderState(model: CityStateInfo) {
        requireBinding.nameValueTv.text = model.cityName
        requireBinding.regionValueTv.text = model.regionName
        requireBinding.countryValueTv.text = model.countryName
        model.cityLatLng?.let { googleMap?.moveCamera(CameraUpdateFactory.newLatLng(it)) }
        if (model.showLoading) {
            requireBinding.dialogLoadingWidget.showLoading(this)
        } else {
            requireBinding.dialogLoadingWidget.hideLoading(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreateCityDialogBinding.inflate(inflater, container, false)

        try {
            // A failure here is only logged; the availability check below decides whether the map
            // is used at all.
            MapsInitializer.initialize(activity)
        } catch (e: GooglePlayServicesNotAvailableException) {
            config.logError(screenName, e, "Could not initialize google play")
        }

        val apiAvailability = GoogleApiAvailability.getInstance()
        val status = apiAvailability.isGooglePlayServicesAvailable(requireContext())
        // Any status other than SUCCESS leaves mapView null, so the dialog works on without a map.
        if (status != ConnectionResult.SUCCESS) {
            config.logWarning(screenName, "Google Play Services unavailable: $status")
        } else {
            mapView = requireBinding.mapView
            // The MapView must get onCreate with the saved state before getMapAsync; the map
            // arrives later through onMapReady.
            requireBinding.mapView.onCreate(savedInstanceState)
            requireBinding.mapView.getMapAsync(this)
        }
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        viewModel.dispatch(Dismiss)
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From here on, only the close and cancel buttons or a view-model effect can close the
        // sheet.
        isCancelable = false
        requireBinding.closeIv.setOnClickListener { dismiss() }
        requireBinding.cancelBtn.setOnClickListener { dismiss() }
        requireBinding.addToScalaBtn.setOnClickListener { viewModel.dispatch(Submit) }
        observe(viewModel.viewState) { renderState(it) }
        observe(viewModel.effects) {
            when (it) {
                is DismissEvent -> {
                    dismiss()
                }
                is CancelEvent -> {
                    dismiss()
                }
                is CityCreatedEvent -> {
                    // The city is handed over before dismiss; with no callback set, the dialog
                    // just closes.
                    onCitySelected?.invoke(it.city)
                    dismiss()
                }
            }
        }
        // Without arguments there is no place to fetch, so the dialog closes at once. A missing id
        // key yields the default given here rather than null, and FetchPlace is still sent.
        arguments?.let {
            val placeId = it.getString(PLACE_ID_KEY, "")
            viewModel.dispatch(FetchPlace(placeId))
        } ?: dismiss()
    }

    companion object CreateCityDialogFactory {
        private const val PLACE_ID_KEY = "PLACE_ID"

        /**
         * Puts the id in the arguments bundle, which the fragment keeps across recreation, rather
         * than in a field.
         */
        fun newInstance(placeId: String): CreateCityDialog {
            val dialog = CreateCityDialog()
            val args = Bundle().apply {
                putString(PLACE_ID_KEY, placeId)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
