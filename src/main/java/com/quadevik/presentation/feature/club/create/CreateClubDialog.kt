/*
 * Shows a bottom sheet that the user can't cancel, previewing a place by name, address and map
 * marker, and lets the user add it as a club. newInstance puts the place and city ids into the
 * fragment arguments, and onViewCreated reads them back and asks the view model to fetch that
 * place. Every view state passes through renderState, and view-model effects dismiss the dialog,
 * handing the chosen club to onClubSelected first. The map view is created only when Google Play
 * Services report success, and the fragment forwards its resume, low-memory and destroy events to
 * it.
 */
package com.quadevik.presentation.feature.club.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.clubs.create.ClubState
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import com.quadevik.domain.entities.places.Club
import app.binding.CreateClubDialogBinding
import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The map is optional: when Play Services are unavailable, mapView and googleMap stay null and
 * every map call below is skipped.
 */
class CreateClubDialog : BaseBottomSheetDialogFragment(), OnMapReadyCallback {
    /**
     * Invoked once with the club from a ClubSelected effect, just before the dialog is dismissed;
     * if it is left null, the club goes nowhere.
     */
    var onClubSelected: ((Club) -> Unit)? = null
    private var mapView: MapView? = null
    private var googleMap: GoogleMap? = null
    private var binding: CreateClubDialogBinding? = null
    private val viewModel: CreateClubViewModel by viewModel()

    /**
     * A state without a place leaves the name and address views as they were. The marker and
     * camera move only happen once onMapReady has stored the map, so a state that arrives earlier
     * shows text only.
     */
    private fun renderState(model: ClubState) {
        model.place?.let {
            binding!!.nameValueTv.text = it.name
            binding!!.addressValueTv.text = it.address
            it.latLng?.let { it1 ->
                googleMap?.apply {
                    addMarker(MarkerOptions().position(it1))
                    moveCamera(CameraUpdateFactory.newLatLng(it1))
                }
            }
        }
        if (model.showLoading) {
            binding!!.dialogLoadingWidget.showLoading(this)
        } else {
            binding!!.dialogLoadingWidget.hideLoading(this)
        }
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        viewModel.dispatch(ClubAction.SubmitClub)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = CreateClubDialogBinding.inflate(inflater, container, false)
        try {
            // A failed initialise is only logged; the availability check below still decides
            // whether the map view is used.
            MapsInitializer.initialize(activity)
        } catch (e: GooglePlayServicesNotAvailableException) {
            config.logError(screenName, e, "Could not initialize google play");
        }
        val availability: GoogleApiAvailability =
                GoogleApiAvailability.getInstance()
        val isAvailable = availability.isGooglePlayServicesAvailable(requireActivity())
        // Any other result, such as SERVICE_MISSING, leaves mapView null, so onResume, onLowMemory
        // and onDestroy pass nothing on.
        if (isAvailable == ConnectionResult.SUCCESS) {
            mapView = binding!!.mapView
            mapView!!.onCreate(savedInstanceState)
            mapView!!.getMapAsync(this)
        } else {
            config.logWarning(screenName, "Google Play Services unavailable: $isAvailable");
        }
        return binding!!.root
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

    /**
     * Reset is sent only from here, so when Play Services are unavailable and getMapAsync is never
     * called, Reset is never dispatched.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        viewModel.dispatch(ClubAction.Reset)
    }

    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping outside the sheet or pressing back won't close it; only the buttons and the
        // view-model effects call dismiss.
        isCancelable = false
        binding!!.closeIv.setOnClickListener(this::onBackClick)
        binding!!.cancelBtn.setOnClickListener(this::onCloseClick)
        binding!!.addToAppBtn.setOnClickListener(this::onSubmitClick)

        observe(viewModel.viewState) {
            renderState(it)
        }
        observe(viewModel.effects) {
            when (it) {
                is ClubEffect.DismissDialog -> {
                    dismiss()
                }
                is ClubEffect.CloseDialog -> {
                    dismiss()
                }
                is ClubEffect.ClubSelected -> {
                    onClubSelected?.invoke(it.club)
                    dismiss()
                }
            }
        }
        // Without arguments there is no place to show, so the dialog closes
        var running = false
        arguments?.let { args ->
            val placeId = args.getString("PLACE_ID", "")
            // getInt would give 0 for an absent key, so the containsKey check keeps a missing city
            // as null, which matches newInstance writing CITY_ID only for a non-null id.
            val cityId = args.takeIf { it.containsKey("CITY_ID") }?.let { args.getInt("CITY_ID") }
            viewModel.dispatch(ClubAction.FetchPlace(cityId, placeId))
            running = true
        }
        if (!running) {
            dismiss()
        }
    }

    companion object Factory {
        /**
         * Use this rather than the bare constructor, because onViewCreated dismisses a dialog that
         * has no arguments.
         */
        fun newInstance(cityId: Int?, placeId: String): CreateClubDialog {
            val fragment = CreateClubDialog()
            val b = Bundle()
            cityId?.let { b.putInt("CITY_ID", it) }
            b.putString("PLACE_ID", placeId)
            fragment.arguments = b
            return fragment
        }
    }
}
