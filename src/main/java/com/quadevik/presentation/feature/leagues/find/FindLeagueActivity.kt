/*
 * Shows a searchable, paged list of leagues and opens details for a tapped league. Submitting a
 * search clears the list and asks the view model for page 1 of that query, and scrolling near the
 * end asks for later pages of the same query. The stored query is shared by both load paths, so a
 * submit must store it before dispatching. Each new view state hands its items to the adapter, and
 * toast effects are shown as they arrive. The binding exists only after onCreate inflates it, so
 * every view access depends on that order.
 */
package com.quadevik.presentation.feature.leagues.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FindLeagueBinding
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.leagues.details.LeagueDetailsActivity
import app.ui.helpers.initActivity
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.EndlessScrollListener

class FindLeagueActivity :
    NotificationBaseActivity(),
    LeaguesAdapter.OnLeagueClickListener {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, FindLeagueActivity::class.java)
            activity.startActivity(intent)
        }

        fun startForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, FindLeagueActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var _findLeagueBinding: FindLeagueBinding? = null
    /**
     * Throws if read before onCreate assigns the backing field, which includes a call to
     * getSnackbarRootView before then.
     */
    private val findLeagueBinding: FindLeagueBinding
        get() = _findLeagueBinding!!
    private lateinit var adapter: LeaguesAdapter
    /**
     * Starts empty, so the first load from onCreate asks for page 1 with an empty query.
     */
    private var query: String = ""
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var endlessScrollListener: EndlessScrollListener
    private val viewModel by viewModel<FindLeagueViewModel>()

    override fun getSnackbarRootView(): View = findLeagueBinding.root

    override fun onLeagueClick(league: League) {
        initActivity()
        LeagueDetailsActivity.start(this, league.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _findLeagueBinding = FindLeagueBinding.inflate(layoutInflater)
        setContentView(findLeagueBinding.root)

        adapter = LeaguesAdapter()
        adapter.setListener(this)
        findLeagueBinding.leaguesRv.adapter = adapter
        layoutManager = LinearLayoutManager(this)
        findLeagueBinding.leaguesRv.layoutManager = layoutManager

        findLeagueBinding.leaguesSearchView.queryHint = getString(R.string.league_search_hint)
        findLeagueBinding.leaguesSearchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    sessionRepository.logWarning(
                        tagName,
                        "onQueryTextSubmit -> $query"
                    )
                    // Stored before the dispatch so that endless-scroll pages requested later use
                    // the new query, not the previous one.
                    this@FindLeagueActivity.query = query
                    // Cleared first so the new query's rows are not shown after the old query's
                    // rows.
                    adapter.clear()
                    viewModel.dispatch(
                        FindLeagueAction.LoadPage(
                            pageIndex = 1,
                            query = this@FindLeagueActivity.query,
                        ),
                    )
                    findLeagueBinding.leaguesSearchView.clearFocus()
                    this@FindLeagueActivity.initActivity()
                    // Returning true tells SearchView that the submit was handled, so it skips its
                    // own default submit handling.
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Typing alone does nothing; a search only runs on submit.
                    return true
                }
            },
        )
        findLeagueBinding.leaguesSearchView.transitionName = "SEARCH"

        findLeagueBinding.leaguesSearchView
            .findViewById<ImageView>(R.id.search_close_btn)
            .setOnClickListener {
                sessionRepository.logWarning(tagName, "onClose Click...")
                // Empties the search text and drops keyboard focus; the stored query keeps its
                // last submitted value.
                findLeagueBinding.leaguesSearchView.setQuery("", true)
                findLeagueBinding.leaguesSearchView.clearFocus()
                this@FindLeagueActivity.initActivity()
            }

        // Scroll to the previous end of the list once more than one page is shown
        observe(this, viewModel.viewState) {
            // For example, 25 rows before an update that brings the list to 45 scroll it to row
            // 25; 15 rows before give 0, so a list that passes 20 rows on this update scrolls to
            // the top.
            val lastItem: Int =
                if (adapter.getItemCount() > 20) adapter.getItemCount() else 0
            adapter.updateItems(it.items)
            if (adapter.getItemCount() > 20) {
                findLeagueBinding.leaguesRv.smoothScrollToPosition(lastItem)
            }
        }

        observe(this, viewModel.effects) { effect ->
            if (effect is FindLeagueEffect.ShowToast) {
                // ShowToast is the only effect type, so this check covers every effect sent.
                showToastText(effect.message)
            }
        }

        // Must run after layoutManager is assigned, because the listener is built with it.
        setupEndlessScroll()

        viewModel.dispatch(
            FindLeagueAction.LoadPage(
                pageIndex = 1,
                query = query,
            ),
        )
    }

    private fun setupEndlessScroll() {
        endlessScrollListener =
            object : EndlessScrollListener(5, layoutManager) {
                override fun onScrolled(
                    view: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // Adds nothing; it only passes the scroll on to the base listener.
                    super.onScrolled(view, dx, dy)
                }

                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView,
                ) {
                    // The page number is passed on unchanged; loadPage applies the offset.
                    loadPage(page)
                }
            }

        findLeagueBinding.leaguesRv.addOnScrollListener(endlessScrollListener)
    }

    private fun loadPage(page: Int) {
        sessionRepository.logWarning(tagName, "PageNo:-> $page")
        // Sends the listener's page plus one, so a reported page of 1 requests index 2, which
        // follows the index 1 used by the first load and by each submit.
        viewModel.dispatch(FindLeagueAction.LoadPage(pageIndex = page + 1, query = query))
    }
}
