/*
 * Hosts the city picker screen and hands the chosen city back to the launching activity as an OK
 * result. Toolbar and PickCityView events arrive through their callbacks and become CityAction
 * dispatches on the view model. The view model answers with view states, which PickCityView
 * renders, and with one-off CityEffect values, which are handled here. A direct pick or a pick in
 * the create-city dialog ends the screen through returnCityResult, while back only closes it once
 * NavigateBack arrives.
 */
package com.quadevik.presentation.feature.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quadevik.domain.entities.places.City
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.city.create.CreateCityDialog
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.binding.CityPickBinding
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.DisplayUtils

class PickCityActivity : BaseActivity(), ToolbarView.Callback, PickCityView.Callback {
  private val viewModel: PickCityViewModel by viewModel()

  private var _binding: CityPickBinding? = null
  private val binding get() = _binding!!

  companion object {
    private const val REQUEST_CODE = 1013

    fun start(activity: Activity) {
      val intent = Intent(activity, PickCityActivity::class.java)
      // The result set in returnCityResult is delivered back to the activity passed in here.
      activity.startActivityForResult(intent, REQUEST_CODE)
    }
  }

  private fun returnCityResult(city: City) {
    val resultIntent = Intent().apply {
      putExtra("com.quadevik.scala.EXTRA_CITY_ID", city.id.value)
      putExtra("com.quadevik.scala.EXTRA_CITY_NAME", city.name)
      // Coordinates are added only when the city has a location, so the receiver must treat both
      // extras as optional.
      city.location?.let { loc ->
        putExtra("com.quadevik.scala.LOCATION_LATITUDE", loc.latitude)
        putExtra("com.quadevik.scala.LOCATION_LONGITUDE", loc.longitude)
      }
    }
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  /**
   * Only suggestions that carry a place id reach the view model; a null placeId drops the tap, and
   * the city argument is not used.
   */
  override fun onCitySelected(placeId: String?, city: City) {
    placeId?.let {
      viewModel.dispatch(CityAction.OnSuggestedPlaceClick(it))
    }
  }

  override fun onCityPicked(city: City) {
    returnCityResult(city)
  }

  override fun onQueryChanged(query: String) {
    viewModel.dispatch(CityAction.OnQueryTextChange(query))
  }

  /**
   * Back never finishes here; closing happens in the NavigateBack branch, which calls super so the
   * press is not dispatched again.
   */
  override fun onBackPressed() {
    viewModel.dispatch(CityAction.BackClick)
  }

  override fun onToolbarActionClick() { /* no-op */ }

  override fun onToolbarBackClick() {
    onBackPressed()
  }

  override fun onSearchOpened() {
    DisplayUtils.showKeyboard(this)
  }

  override fun onSearchClosed() {
    DisplayUtils.hideKeyboard(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    _binding = CityPickBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.toolbar.callback = this
    binding.pickCityView.callback = this

    observe(this, viewModel.viewState) { state ->
      binding.pickCityView.render(state)
    }

    // 处理副作用
    observe(this, viewModel.effects) { effect ->
      when (effect) {
        is CityEffect.ShowToast -> showToastText(effect.message)
        is CityEffect.ShowSnackBar -> showSnackbar(effect.message)
        is CityEffect.ShowCreateCityDialog -> {
          // A city chosen in the dialog is returned exactly like a direct pick, which finishes
          // this activity.
          CreateCityDialog
            .newInstance(effect.placeId)
            .also { dialog ->
              dialog.onCitySelected = { city ->
                returnCityResult(city)
              }
            }
            .also { dialog -> showDialog(dialog) }
        }

        is CityEffect.NavigateBack -> super.onBackPressed()
      }
    }

    // Dispatched last, after both observers and the view callbacks are in place.
    viewModel.dispatch(CityAction.LoadCities)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The binding getter throws from here on, so nothing may read binding after destruction.
    _binding = null
  }
}
