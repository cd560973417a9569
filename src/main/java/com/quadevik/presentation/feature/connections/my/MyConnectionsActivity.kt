/*
 * Shows the user's own connections in a list and lets them open a profile or remove a connection.
 * The activity listens to the adapter's row callbacks and observes the view model's state and
 * one-off effects. It dispatches ObserveConnections last, after both observers are set up. A
 * removal first goes through a confirmation dialog, and only its positive button sends
 * OnRemoveConnectionClick to the view model.
 */
package com.quadevik.presentation.feature.connections.my

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.connections.profile.UserProfileActivity
import app.binding.ConnectionsBinding
import com.quadevik.presentation.core.NotificationBaseActivity
import app.ui.support.DialogUtils.showDialogSwapped
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastResource
import app.ui.helpers.showView
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyConnectionsActivity : NotificationBaseActivity(), ConnectedUsersAdapter.UserActionListener {

    companion object {

        /**
         * Starting through the fragment means the result set in finishActivity comes back to that
         * fragment's onActivityResult, under the given requestCode.
         */
        fun start(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.context,
                    MyConnectionsActivity::class.java),
                requestCode)
        }

    }

    private val viewModel: MyConnectionsViewModel by viewModel()
    private lateinit var adapter: ConnectedUsersAdapter
    private lateinit var connectionsBinding: ConnectionsBinding

    /**
     * Snackbars from the base class are anchored to this container. It is usable only after
     * onCreate has inflated the binding.
     */
    override fun getSnackbarRootView(): View = connectionsBinding.containerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectionsBinding = ConnectionsBinding.inflate(layoutInflater)
        setContentView(connectionsBinding.root)

        connectionsBinding.connectionsTitleTv.setText(getString(R.string.title_connections_my))

        // The activity itself is the adapter's listener, so row taps reach onUserClick and
        // onRemoveUser below.
        adapter = ConnectedUsersAdapter().apply {
            listener = this@MyConnectionsActivity
        }

        connectionsBinding.connectionsRv.adapter = adapter

        // Each state emission updates the loading indicator and re-renders the list. A null
        // connections list leaves the current rows as they are.
        observe(viewModel.viewState) {
            connectionsBinding.loadingWidget.applyLoading(it.isLoading)
            it.connections.showConnections()
        }

        // Effects are one-off. A string resource message becomes a toast, and plain error text
        // becomes a snackbar.
        observe(viewModel.effects) {
            when (it) {
                is MyConnectionsEffect.ShowToast -> showToastResource(it.messageRes)
                is MyConnectionsEffect.ShowError -> showSnackbar(it.message)
            }
        }

        viewModel.dispatch(MyConnectionsAction.ObserveConnections)
    }

    private fun finishActivity() {
        // Sets result code 6000 before finishing, so the calling fragment receives it.
        setActivityResult(6000)
        finish()
    }

    /**
     * First logs the size, which reads null when the list is absent. A non-empty list replaces the
     * adapter data and hides the empty layout. An empty list clears the adapter and shows the
     * empty layout, whose action button closes the screen through finishActivity.
     */
    private fun List<IUser>?.showConnections() {
        sessionRepository.logWarning(tagName, "setMyConnections -> connections.size(): ${this?.size}")
        this?.let {
            if (it.isNotEmpty()) {
                adapter.setData(it)
                connectionsBinding.emptyListLayout.hideView()
            } else {
                adapter.clearData()
                connectionsBinding.contentInfoWidget.run {
                    // content type of the empty connections message
                    setContentType(60)
                    onActionClick = { finishActivity() }
                }
                connectionsBinding.emptyListLayout.showView()
            }
        }
    }

    override fun onUserClick(user: IUser) {
        // The profile screen is opened using only the user's id.
        UserProfileActivity.start(this, user.id())
    }

    override fun onRemoveUser(user: IUser) {
        val profile = user.profile()
        // The confirmation shows the user's first and last name from their profile. Only the
        // remove button dispatches the action, and the cancel button is given no handler.
        showDialogSwapped(
            this,
            getString(R.string.title_remove_connection),
            getString(
                R.string.placeholder_remove_connection_confirm,
                profile.firstName,
                profile.lastName
            ),
            getString(R.string.action_remove),
            { _, _ ->
                viewModel.dispatch(MyConnectionsAction.OnRemoveConnectionClick(user))
            },
            getString(R.string.action_cancel),
            null,
            true
        )
    }

}
