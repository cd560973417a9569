/*
 * Searches players by name and lists them, passing search submissions and row taps to
 * PlayersSearchViewModel as actions and rendering what it emits. Query submission and the
 * magnifier icon both go through performSearch, which dispatches SearchConnections. The view
 * model's viewState then drives showResults, which switches between the list, an empty-result
 * placeholder and a blank state. Effects from the view model show a toast or a dialog, or close
 * the screen with RESULT_OK. The pick-mode extra set by startForResult is read once in onCreate
 * and sent in the Init action.
 */
package com.quadevik.presentation.feature.connections.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PlayersSearchBinding
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.dpToPx
import app.ui.helpers.hideView
import app.ui.helpers.initActivity
import app.ui.helpers.observe
import app.ui.helpers.resetActivity
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.connections.ConnectionsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayersSearchActivity : NotificationBaseActivity(), ConnectionsAdapter.ConnectionsListener {

    private lateinit var adapter: ConnectionsAdapter

    /**
     * Nullable backing field for the view binding, assigned in onCreate before anything reads
     * playersSearchBinding.
     */
    private var _playersSearchBinding: PlayersSearchBinding? = null

    /**
     * Non-null accessor that throws if it is read before onCreate has inflated the binding.
     */
    private val playersSearchBinding get() = _playersSearchBinding!!

    private val viewModel : PlayersSearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _playersSearchBinding = PlayersSearchBinding.inflate(this.getLayoutInflater())
        setContentView(this.playersSearchBinding.root)
        // Spacing for EdgeSpacingDecoration in pixels: a 64dp start inset, a 16dp end inset and a
        // 1dp margin, with the last three arguments zero.
        val marginStart = this.dpToPx(64)
        val marginEnd = this.dpToPx(16)
        val margin = this.dpToPx(1)
        this.playersSearchBinding.friendsRecyclerView.addItemDecoration(
            EdgeSpacingDecoration(marginStart, marginEnd, margin, 0, 0, 0)
        )
        this.playersSearchBinding.friendsRecyclerView.setLayoutManager(LinearLayoutManager(this))
        this.adapter = ConnectionsAdapter()
        // The activity is the adapter's listener, so row actions arrive in the ConnectionsListener
        // overrides below.
        this.adapter.listener = this
        this.playersSearchBinding.friendsRecyclerView.setAdapter(this.adapter)
        // The hint joins three string resources with the literal words "by" and "and/or".
        this.playersSearchBinding.friendsSearchView.setQueryHint("${this.getString(R.string.hint_search)} by ${this.getString(R.string.hint_name_first)} and/or ${this.getString(R.string.hint_name_last)}")
        this.playersSearchBinding.friendsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing only logs the text, and no search runs until the query is submitted.
            override fun onQueryTextChange(newText: String): Boolean {
                this@PlayersSearchActivity.sessionRepository.logWarning(this@PlayersSearchActivity.tagName, "onQueryTextChange -> $newText")
                return true
            }

            // Submitting runs the search and drops focus from the search view. Returning true
            // marks the submit as handled by this listener.
            override fun onQueryTextSubmit(query: String): Boolean {
                this@PlayersSearchActivity.sessionRepository.logWarning(this@PlayersSearchActivity.tagName, "onQueryTextSubmit -> $query")
                performSearch(query)
                this@PlayersSearchActivity.playersSearchBinding.friendsSearchView.clearFocus()
                this@PlayersSearchActivity.initActivity()
                return true
            }
        })
        this.playersSearchBinding.friendsSearchView.setTransitionName("SEARCH")
        // The SearchView's own magnifier and close buttons are looked up by id and given custom
        // click handlers.
        this.playersSearchBinding.friendsSearchView.findViewById<ImageView>(R.id.search_mag_icon).setOnClickListener { view: View ->
            onSearchIconClick(view)
        }
        this.playersSearchBinding.friendsSearchView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener { view: View ->
            onCloseIconClick(view)
        }
        this.playersSearchBinding.friendsSearchView.requestFocus()
        this.resetActivity()

        // Each new view state re-renders the result area from its query and its connections list.
        observe(this, viewModel.viewState) { viewState ->
            showResults(viewState.query, viewState.connections)
        }

        observe(this, viewModel.effects) { effect ->
            when (effect) {
                is HomeEvent.OpenCheckoutWithCycle -> {
                    showToastText(effect.message)
                }

                is HomeEvent.OpenCheckout -> {
                    // Ends the screen with RESULT_OK for the caller of startForResult, and the
                    // result Intent carries no extras.
                    val resultIntent = Intent()
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                is HomeEvent.ShowJoinSuccess -> {
                    showDialog(UserDialogContract.newInstance())
                }

                is HomeEvent.ShowProcessingMessage -> {
                }

                is HomeEvent.ShowWaitingListDialog -> {
                }

                is HomeEvent.ShowWaitingPayment -> {
                }
            }
        }

        // Initial load
        val isPickMode = if (intent.hasExtra("com.quadevik.scala.PICK_USER")) intent.getBooleanExtra("com.quadevik.scala.PICK_USER", false) else false
        // isPickMode is true only when the screen is launched through startForResult with pickUser
        // set. start() adds no extra, which gives false.
        viewModel.dispatch(PlayersSearchAction.Init(isPickMode))
    }

    private fun onSearchIconClick(view: View?) {
        this.sessionRepository.logWarning(this.tagName, "On Search Click...")
        // Searches with whatever text is currently in the view, which may be empty.
        performSearch(this.playersSearchBinding.friendsSearchView.getQuery().toString())
        this.playersSearchBinding.friendsSearchView.clearFocus()
        this.initActivity()
    }

    private fun onCloseIconClick(view: View?) {
        this.sessionRepository.logWarning(this.tagName, "On Close Click...")
        // SearchView submits only non-empty queries, so with an empty string this clears the text
        // without dispatching a search.
        this.playersSearchBinding.friendsSearchView.setQuery("", true)
        this.playersSearchBinding.friendsSearchView.clearFocus()
        this.initActivity()
    }

    private fun performSearch(str: String) {
        this.sessionRepository.logWarning(this.tagName, "search -> query: $str")
        // Hides the placeholder up front so an earlier "not found" message does not linger while
        // the new search is pending.
        this.playersSearchBinding.contentInfoWidget.setVisibility(View.GONE)
        viewModel.dispatch(PlayersSearchAction.SearchConnections(str))
    }

    /**
     * There are three states. A null list hides both views and empties the adapter, a non-empty
     * list shows the list, and an empty list shows a placeholder built from the query. For
     * example, query "Ann" with an empty list shows the placeholder formatted with "Ann" and hides
     * the list.
     */
    private fun showResults(query: String, list: List<IUser>?) {
        if (list == null) {
            this.playersSearchBinding.contentInfoWidget.hideView()
            this.playersSearchBinding.friendsRecyclerView.hideView()
            this.adapter.clearData()
        } else if (!list.isEmpty()) {
            this.playersSearchBinding.contentInfoWidget.hideView()
            this.playersSearchBinding.friendsRecyclerView.showView()
        } else {
            this.playersSearchBinding.contentInfoWidget.setContentType(62)
            this.playersSearchBinding.contentInfoWidget.setContentInfoTitle(getString(R.string.placeholder_friends_not_fount, query))
            this.playersSearchBinding.contentInfoWidget.showView()
            this.playersSearchBinding.friendsRecyclerView.hideView()
        }
        // Any non-null list replaces the adapter data, including an empty one, so an empty result
        // also removes earlier rows.
        if (list != null) {
            this.adapter.setData(list)
        }
    }


    /**
     * Snackbars shown by the base activity attach to the frame container.
     */
    override fun getSnackbarRootView(): View {
        return this.playersSearchBinding.frameContainer
    }

    /**
     * Each listener callback maps one-to-one onto a view-model action that carries the tapped
     * user.
     */
    override fun onRevokeInvite(user: IUser) {
        viewModel.dispatch(PlayersSearchAction.OnRevokeConnectionInviteClick(user))
    }

    override fun onAcceptInvite(user: IUser) {
        viewModel.dispatch(PlayersSearchAction.OnAcceptConnectionInviteClick(user))
    }

    override fun onSendInvite(user: IUser) {
        viewModel.dispatch(PlayersSearchAction.OnSendConnectionInviteClick(user))
    }

    override fun onItemClick(user: IUser) {
        viewModel.dispatch(PlayersSearchAction.OnConnectionClick(user))
    }

    companion object {
        /**
         * Plain launch with no pick extra, so the screen opens outside pick mode.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PlayersSearchActivity::class.java))
        }

        /**
         * requestCode comes back to the caller with the result. pickUser is stored under the same
         * key that onCreate reads.
         */
        fun startForResult(activity: Activity, requestCode: Int, pickUser: Boolean) {
            val intent = Intent(activity, PlayersSearchActivity::class.java)
            intent.putExtra("com.quadevik.scala.PICK_USER", pickUser)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
