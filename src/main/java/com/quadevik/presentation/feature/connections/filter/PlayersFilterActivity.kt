/*
 * Lets the user edit a players filter and hands it back to the caller as an activity result.
 * Callers launch it through start, with an optional PlayersFilter extra. onCreate reads that
 * extra, wires the toolbar, the filter widget and the sport toggles, and forwards each user choice
 * to PlayersFilterViewModel as a FilterAction. The view model's state drives the views, and its
 * SendResult effect ends the screen through finishWithResult. Both observers are attached before
 * InitFilter is dispatched, and InitFilter is sent only on a fresh start, not after a
 * configuration change.
 */
package com.quadevik.presentation.feature.connections.filter

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.widgets.match.PlayersFilterWidget
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.ui.support.AppUtils
import app.binding.PlayersFilterBinding
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayersFilterActivity : BaseActivity(),
    ToolbarView.Callback,
    PlayersFilterWidget.PlayersFilterListener {

    private val viewModel: PlayersFilterViewModel by viewModel()
    /**
     * Set in onCreate and cleared in onDestroy; read only through getBinding.
     */
    private var binding: PlayersFilterBinding? = null

    /**
     * Throws NullPointerException if called before onCreate inflates the layout or after onDestroy
     * clears it.
     */
    private fun getBinding() = binding!!

    /**
     * Reached from the apply button. ClearFilter makes the view model send the filter as currently
     * edited in a SendResult effect, which finishes the screen.
     */
    private fun applyFilter() {
        viewModel.dispatch(FilterAction.ClearFilter)
    }

    /**
     * Reached from the clear button. ApplyFilter makes the view model reset the filter to defaults
     * and send a null result, so the caller gets RESULT_OK with no filter extra.
     */
    private fun clearFilter() {
        viewModel.dispatch(FilterAction.ApplyFilter)
    }

    override fun onToolbarBackClick() = onBackPressed()

    override fun onToolbarActionClick() = Unit

    private fun onAllSportClick(view: View) { selectAllSports() }

    private fun onTennisClick(view: View) {
        selectTennis()
    }

    private fun onPadelClick(view: View) {
        selectPadel()
    }

    private fun onApplyClick(view: View) { applyFilter() }

    private fun onClearClick(view: View) { clearFilter() }

    /**
     * OnCityCleared sets the filter's sport type to null in the view model.
     */
    private fun selectAllSports() {
        updateSportButtons(null)
        viewModel.dispatch(FilterAction.OnCityCleared)
    }

    /**
     * OnClubCleared sets the filter's sport type to PADEL in the view model.
     */
    private fun selectPadel() {
        updateSportButtons(SportType.PADEL)
        viewModel.dispatch(FilterAction.OnClubCleared)
    }

    /**
     * OnGenderCleared sets the filter's sport type to TENNIS; the gender stays as it was.
     */
    private fun selectTennis() {
        updateSportButtons(SportType.TENNIS)
        viewModel.dispatch(FilterAction.OnGenderCleared)
    }

    /**
     * Only changes the checked state of the three toggles and leaves exactly one of them checked;
     * null checks the all toggle. It dispatches nothing, so the filter itself is unchanged.
     */
    private fun updateSportButtons(sportType: SportType?) {
        when (sportType) {
            SportType.TENNIS -> {
                getBinding().sportAllBtn.isChecked = false
                getBinding().sportTennisBtn.isChecked = true
                getBinding().sportPadelBtn.isChecked = false
            }
            SportType.PADEL -> {
                getBinding().sportAllBtn.isChecked = false
                getBinding().sportTennisBtn.isChecked = false
                getBinding().sportPadelBtn.isChecked = true
            }
            else -> {
                getBinding().sportAllBtn.isChecked = true
                getBinding().sportTennisBtn.isChecked = false
                getBinding().sportPadelBtn.isChecked = false
            }
        }
    }

    /**
     * A null filter still finishes with RESULT_OK, but the intent then carries no filter extra.
     */
    private fun finishWithResult(usersFilter: PlayersFilter?) {
        val intent = Intent()
        usersFilter?.run {
            intent.putExtra(
                EXTRAS_USER_FILTER_KEY,
                this
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayersFilterBinding.inflate(layoutInflater)
        setContentView(getBinding().root)


        getBinding().toolbarView.callback = this
        getBinding().playersFilterWidget.listener = this
        // Made visible here; in production builds the state observer hides it again along with the
        // other toggles.
        getBinding().sportPadelBtn.showView()

        getBinding().sportAllBtn.setOnClickListener { onAllSportClick(it) }
        getBinding().sportTennisBtn.setOnClickListener { onTennisClick(it) }
        getBinding().sportPadelBtn.setOnClickListener { onPadelClick(it) }

        getBinding().applyBtn.setOnClickListener { onApplyClick(it) }
        getBinding().clearBtn.setOnClickListener { onClearClick(it) }


        // Runs for every state the view model emits, including the updates when the clubs and
        // cities lists arrive after InitFilter.
        observe(viewModel.viewState) { state ->
            val filter = state.filter
            // In production the toggles show all and are hidden, but the sportType held in the
            // view model's filter is left as it is.
            if (!AppUtils.isProduction()) {
                updateSportButtons(filter.sportType)
            } else {
                // Sport selection is not offered here: reset it and hide the toggles
                updateSportButtons(null)
                getBinding().sportAllBtn.hideView()
                getBinding().sportTennisBtn.hideView()
                getBinding().sportPadelBtn.hideView()
            }

            getBinding().playersFilterWidget.setPlayersFilter(filter)
            // The selected id lets the widget mark the current entry; a null club or city passes a
            // null id.
            getBinding().playersFilterWidget.setClubs(state.clubs, filter.club?.id)
            getBinding().playersFilterWidget.setCities(state.cities, filter.city?.id)
        }

        observe(viewModel.effects) { effect ->
            when (effect) {
                is FilterEffect.ShowToast -> showToastText(effect.message)
                is FilterEffect.SendResult -> finishWithResult(effect.filter)
            }
        }

        // A missing extra, as when start is given a null filter, gives a default PlayersFilter.
        val playersFilter = if (intent.hasExtra(EXTRAS_USER_FILTER_KEY)) {
            intent.getParcelableExtra<PlayersFilter>(EXTRAS_USER_FILTER_KEY)!!
        } else {
            PlayersFilter()
        }

        // Dispatched after both observers are attached, so the initial filter and the loaded lists
        // reach the views. Skipped after a configuration change, when the view model keeps its state.
        if (lastCustomNonConfigurationInstance == null) {
            viewModel.dispatch(FilterAction.InitFilter(playersFilter))
        }
    }

    /**
     * Returning a non-null value makes lastCustomNonConfigurationInstance non-null in the
     * recreated activity, which is what skips InitFilter after a configuration change.
     */
    @Suppress("DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any = true

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references after destruction; any later getBinding call throws.
        this.binding = null
    }

    /**
     * The widget callbacks forward each change straight to the view model, whose state alone holds
     * the edited filter.
     */
    override fun onGenderSelected(gender: Gender?) {
        viewModel.dispatch(FilterAction.OnGenderSelected(gender))
    }

    override fun onRankingRangeChanged(minRanking: Ranking, maxRanking: Ranking) {
        viewModel.dispatch(FilterAction.OnRankingRangeChanged(minRanking, maxRanking))
    }

    override fun onClubSelected(clubShort: ClubShort?) {
        viewModel.dispatch(FilterAction.OnClubSelected(clubShort))
    }

    override fun onCitySelected(cityShort: CityShort?) {
        viewModel.dispatch(FilterAction.OnCitySelected(cityShort))
    }


    companion object {
        private const val EXTRAS_USER_FILTER_KEY = "com.quadevik.scala.EXTRAS_USER_FILTER"

        /**
         * A null filter adds no extra, so the screen opens with a default PlayersFilter. The
         * result is delivered to the activity's onActivityResult under requestCode.
         */
        fun start(activity: Activity, requestCode: Int, usersFilter: PlayersFilter?) {
            val intent = Intent(activity, PlayersFilterActivity::class.java)
            usersFilter?.run { intent.putExtra(EXTRAS_USER_FILTER_KEY, usersFilter) }
            activity.startActivityForResult(intent, requestCode, null)
        }

        fun start(fragment: Fragment, requestCode: Int, usersFilter: PlayersFilter?) {
            val intent = Intent(fragment.requireContext(), PlayersFilterActivity::class.java)
            usersFilter?.run { intent.putExtra(EXTRAS_USER_FILTER_KEY, usersFilter) }
            // The outcome arrives in the fragment's onActivityResult under this requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
