/*
 * Lets the user pick a club, optionally limited to a city and location, and returns the choice to
 * the calling activity. Query edits, suggestion taps and back presses go to GaltaVanViewModel as
 * actions. Its view state is bound to GaltaVanView, and its effects show messages, open
 * CreateClubDialog for a suggested place, or carry out the actual back navigation. Whichever way a
 * club is picked, returnPickedClub puts its id and name in a result intent and finishes. start
 * writes the extras that onCreate reads to send the first GetClubs.
 */
package com.quadevik.presentation.feature.club

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.ActivityClubPickBinding
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import app.ui.support.DisplayUtils
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.Club
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.club.ClubAction.BackPressed
import com.quadevik.presentation.feature.club.ClubAction.GetClubs
import com.quadevik.presentation.feature.club.ClubAction.OnQueryTextChange
import com.quadevik.presentation.feature.club.ClubAction.OnSuggestedPlaceClick
import com.quadevik.presentation.feature.club.ClubEffect.NavigateBack
import com.quadevik.presentation.feature.club.ClubEffect.ShowSnackBar
import com.quadevik.presentation.feature.club.ClubEffect.ShowSuggestedPlace
import com.quadevik.presentation.feature.club.ClubEffect.ShowToast
import com.quadevik.presentation.feature.club.create.CreateClubDialog
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import org.koin.androidx.viewmodel.ext.android.viewModel

class GaltaVanActivity : BaseActivity(),
        ToolbarView.Callback,
        GaltaVanView.GaltaVanCallback {

    private var binding: ActivityClubPickBinding? = null
    private val requireBinding get() = binding!!
    private val viewModel: GaltaVanViewModel by viewModel()

    /**
     * Sets RESULT_OK before finish so that the caller's onActivityResult receives the club id and
     * name under these two keys.
     */
    private fun returnPickedClub(club: Club) {
        val returnIntent = Intent()
        returnIntent.putExtra("com.quadevik.scala.EXTRA_CLUB_ID", club.id.value)
        returnIntent.putExtra("com.quadevik.scala.EXTRA_CLUB_NAME", club.name)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Only a selection that carries a place id reaches the view model; with a null placeId this
     * call does nothing.
     */
    override fun onClubSelected(placeId: String?, club: Club) {
        placeId?.let { viewModel.dispatch(OnSuggestedPlaceClick(it)) }
    }

    /**
     * A tap on a known club returns it at once, without the create dialog.
     */
    override fun onClubLongPressed(club: Club) {
        returnPickedClub(club)
    }

    override fun onQueryChanged(query: String) {
        viewModel.dispatch(OnQueryTextChange(query))
    }

    /**
     * Back navigation is not done here. The view model decides and answers with NavigateBack,
     * which calls the superclass behaviour.
     */
    override fun onBackPressed() {
        viewModel.dispatch(BackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClubPickBinding.inflate(layoutInflater)
        setContentView(requireBinding.rootLayout)
        requireBinding.toolbarView.callback = this
        requireBinding.galtaVanView.callback = this
        // Each new view state is passed whole to the custom view, which does the drawing.
        observe(viewModel.viewState) { requireBinding.galtaVanView.bindModel(it) }
        observe(viewModel.effects) {
            when (it) {
                is ShowToast -> showToastText(it.message)
                is ShowSnackBar -> showSnackbar(it.message)
                is ShowSuggestedPlace -> {
                    // The callback is set before showing, so a club created in the dialog is
                    // returned the same way as a picked one.
                    val dialog = CreateClubDialog.newInstance(it.cityId, it.placeId)
                    dialog.onClubSelected = { club -> returnPickedClub(club) }
                    showDialog(dialog)
                }
                is NavigateBack -> super.onBackPressed()
            }
        }
        // start always writes CITY_ID but writes coordinates only for a non-null location, so the
        // location is passed only when both coordinates are present.
        if (intent.hasExtra("CITY_ID")) {
            // The -1 default is not reached through start, which always writes this extra as an
            // Int.
            val cityId = intent.getIntExtra("CITY_ID", -1)
            val location = if (intent.hasExtra("LOCATION_LATITUDE")
                    && intent.hasExtra("LOCATION_LONGITUDE")) {
                val lat = intent.getDoubleExtra("LOCATION_LATITUDE", 0.0)
                val lng = intent.getDoubleExtra("LOCATION_LONGITUDE", 0.0)
                Location(lat, lng)
            } else null
            viewModel.dispatch(GetClubs(cityId, location))
        } else {
            // Without CITY_ID, clubs are requested with neither a city nor a location.
            viewModel.dispatch(GetClubs(null, null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super so that a later requireBinding throws instead of reaching a
        // destroyed view.
        binding = null
    }

    override fun onToolbarActionClick() {
        // no-op.
    }

    /**
     * Goes through the overridden onBackPressed, so the toolbar arrow takes the same view-model
     * path as the system back key.
     */
    override fun onToolbarBackClick() {
        onBackPressed()
    }

    override fun onViewReady() {
        // The keyboard opens once the view reports it is ready, and onSearchCleared hides it
        // again.
        DisplayUtils.showKeyboard(this)
    }

    override fun onSearchCleared() {
        DisplayUtils.hideKeyboard(this)
    }

    companion object GaltaVanActivityFactory {
        fun start(activity: Activity, cityId: CityId, location: Location?) {
            val intent = Intent(activity, GaltaVanActivity::class.java)
            intent.putExtra("CITY_ID", cityId.value)
            if (location != null) {
                intent.putExtra("LOCATION_LATITUDE", location.latitude)
                intent.putExtra("LOCATION_LONGITUDE", location.longitude)
            }
            // The result comes back to the launching activity's onActivityResult under this
            // request code.
            activity.startActivityForResult(intent, 1014)
        }
    }
}
