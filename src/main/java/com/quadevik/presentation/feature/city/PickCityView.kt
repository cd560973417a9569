/*
 * Lets the user search a list of cities and reports picks and search events to the Callback owner.
 * It inflates its own layout and connects a RecyclerView to a CityAdapter, which both filters the
 * list and reports clicks. The SearchView drives the filtering as its text changes or is
 * submitted. New lists arrive through render, which reapplies whatever query is showing, and
 * callback must be set before attachment for onSearchOpened to reach it.
 */
package com.quadevik.presentation.feature.city

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.cities.CityAdapter
import app.cities.CityItem
import app.cities.SkipFirstDividerDecoration
import com.quadevik.domain.entities.places.City
import com.quadevik.presentation.R
import app.binding.CityPickBinding2
import app.ui.helpers.dpToPx
import models.CityListState

class PickCityView : ConstraintLayout, CityAdapter.CityClickListener {
  private var binding: CityPickBinding2? = null

  var callback: Callback? = null
  var adapter = CityAdapter()

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
  ) : super(context, attrs, defStyleAttr)

  init {
    // Passing this as the parent attaches the inflated layout directly into this ConstraintLayout.
    binding = CityPickBinding2.inflate(LayoutInflater.from(context), this)

    adapter.setListener(this)
    binding?.citiesRv?.adapter = adapter
    binding?.citiesRv?.layoutManager = LinearLayoutManager(context)

    val dividerColor = ContextCompat.getColor(context, R.color.colorSeparator)
    // The divider height is 1dp converted to pixels for the screen density.
    val dividerHeight = context.dpToPx(1)
    val itemDecoration =
      SkipFirstDividerDecoration(dividerColor, dividerHeight)
    binding?.citiesRv?.addItemDecoration(itemDecoration)

    binding?.citySearchView?.setOnQueryTextListener(
      object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
          // Empty text resets the filter instead of filtering by an empty string; in both cases
          // the owner still receives the new query.
          if (TextUtils.isEmpty(newText)) {
            adapter.resetFilter()
          } else {
            adapter.filter.filter(newText)
          }
          callback?.onQueryChanged(newText)
          return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
          // Submitting also drops focus and reports the search as closed before passing the query
          // on.
          adapter.filter.filter(query)
          binding?.citySearchView?.clearFocus()
          callback?.onSearchClosed()
          callback?.onQueryChanged(query)
          return true
        }
      },
    )

    binding?.citySearchView?.transitionName = "SEARCH"
    val closeButton: ImageView? =
      binding?.citySearchView?.findViewById(R.id.search_close_btn)
    closeButton?.setOnClickListener { onClearClicked(it) }

    binding?.citySearchView?.requestFocus()
  }

  // The open search is reported once the view is in its window (in init no callback is set yet,
  // and the keyboard needs the window).
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    callback?.onSearchOpened()
  }

  private fun onClearClicked(view: View) {
    // Setting empty text fires onQueryTextChange, which resets the filter and reports an empty
    // query before focus is dropped.
    binding?.citySearchView?.setQuery("", true)
    binding?.citySearchView?.clearFocus()
    callback?.onSearchClosed()
  }

  /**
   * Suggestion taps go to onCitySelected with their place id, while plain list taps go to
   * onCityPicked; items without a city are ignored in both.
   */
  override fun onSuggestionSelected(cityItem: CityItem) {
    cityItem.city?.let {
      callback?.onCitySelected(cityItem.placeId, it)
    }
  }

  override fun onCitySelected(cityItem: CityItem) {
    cityItem.city?.let {
      callback?.onCityPicked(it)
    }
  }

  fun render(model: CityListState) {
    // The current search text is reapplied to each new list, so a state that arrives while "Ber"
    // is typed shows only the matches for "Ber".
    val query = binding?.citySearchView?.query?.toString().orEmpty()
    adapter.filterCities(model.cities, query)
  }

  interface Callback {
    fun onCitySelected(
      placeId: String?,
      city: City,
    )

    fun onCityPicked(city: City)

    fun onQueryChanged(query: String)

    fun onSearchOpened()

    fun onSearchClosed()
  }
}
