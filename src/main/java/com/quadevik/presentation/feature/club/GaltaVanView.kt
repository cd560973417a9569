package com.quadevik.presentation.feature.club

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
import app.binding.ViewClubPickBinding
import app.galtavan.ClubsProvider
import app.ui.helpers.dpToPx
import clubs.ClubAdapter
import clubs.ClubDividerDecoration
import clubs.ClubItem
import com.quadevik.domain.entities.places.Club
import com.quadevik.presentation.R

/**
 * A search field above a club list: typed text filters the adapter, and taps on list rows are
 * passed on to the callback.
 */
class GaltaVanView : ConstraintLayout, ClubAdapter.ClubItemListener {

	/**
	 * Inflated with this view as parent, so the layout's views become its children; as a property
	 * initializer it runs before the init block, which relies on it.
	 */
	private var binding = ViewClubPickBinding.inflate(LayoutInflater.from(context), this)
	var adapter = ClubAdapter()
	/**
	 * Stays null until the host sets it; every call goes through ?., so events before then are
	 * dropped.
	 */
	var callback: GaltaVanCallback? = null

	interface GaltaVanCallback {
		fun onClubSelected(placeId: String?, club: Club)
		fun onClubLongPressed(club: Club)
		fun onQueryChanged(query: String)
		fun onViewReady()
		fun onSearchCleared()
	}

	constructor(context: Context) : super(context) {}
	constructor(context: Context, attrs: AttributeSet?) : super(
		context,
		attrs
	) {
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context, attrs, defStyleAttr
	) {
	}

	/**
	 * Runs for each of the three constructors, after the superclass constructor.
	 */
	init {
		adapter.listener = this
		binding.clubsRecyclerView.adapter = adapter
		binding.clubsRecyclerView.layoutManager = LinearLayoutManager(context)
		val divider = ClubDividerDecoration(
			ContextCompat.getColor(context, R.color.colorSeparator),
			context.dpToPx(1)
		)
		binding.clubsRecyclerView.addItemDecoration(divider)
		binding.clubSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			override fun onQueryTextChange(newText: String): Boolean {
				// An empty query restores the full list through refresh rather than running the
				// filter with empty text.
				if (TextUtils.isEmpty(newText)) {
					adapter.refresh()
				} else {
					adapter.filter.filter(newText)
				}
				callback?.onQueryChanged(newText)
				return true
			}

			// On submit the list is filtered and focus dropped; onSearchCleared is then reported
			// before onQueryChanged.
			override fun onQueryTextSubmit(query: String): Boolean {
				adapter.filter.filter(query)
				binding.clubSearchView.clearFocus()
				callback?.onSearchCleared()
				callback?.onQueryChanged(query)
				return true
			}
		})
		binding.clubSearchView.transitionName = "SEARCH"
		// The close button is found by id inside the SearchView, and this listener takes over its
		// click.
		binding.clubSearchView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
			onSearchCloseClicked(this@GaltaVanView, it)
		}
		binding.clubSearchView.requestFocus()
	}

	// The view reports itself ready once it is in its window (in init no callback is set yet, and
	// the keyboard needs the window).
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		callback?.onViewReady()
	}

	// A suggestion goes to onClubSelected with its place id (the create dialog); a known club goes
	// to onClubLongPressed, which returns it. Items with no club are ignored.
	override fun onSuggestionClicked(clubItem: ClubItem) {
		clubItem.club?.let {
			callback?.onClubSelected(clubItem.placeId, it)
		}

	}

	override fun onClubClicked(clubItem: ClubItem) {
		clubItem.club?.let {
			callback?.onClubLongPressed(it)
		}
	}

	fun bindModel(model: ClubsProvider) {
		val clubs = model.clubs.toMutableList()
		// The current search text is applied to the new list, so a reload keeps the filter; a null
		// query counts as empty.
		adapter.filterClubs(clubs, binding.clubSearchView.getQuery()?.toString() ?: "")
	}

	companion object {
		private fun onSearchCloseClicked(clubView: GaltaVanView, view: View) {
			// Setting empty text fires onQueryTextChange with "", which refreshes the adapter and
			// reports the empty query before onSearchCleared.
			clubView.binding.clubSearchView.setQuery("", true)
			clubView.binding.clubSearchView.clearFocus()
			clubView.callback?.onSearchCleared()
		}
	}
}
