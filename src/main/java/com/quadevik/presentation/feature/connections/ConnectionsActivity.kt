/*
 * Lists the connections of the user whose Int id arrives in the USER_ID extra, and finishes at
 * once when that extra is absent. The title uses the USER_NAME extra when it has text, and start
 * fills both extras. Row actions from the adapter (send, accept and revoke invite) become
 * view-model actions, and a row tap opens that user's profile. View states drive the loading
 * widget and the list, while effects show a toast or snackbar or redraw a single row.
 */
package com.quadevik.presentation.feature.connections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.binding.ConnectionsBinding
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.connections.profile.UserProfileActivity
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showSnackbar
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quadevik.presentation.core.NotificationBaseActivity

class ConnectionsActivity : NotificationBaseActivity(), ConnectionsAdapter.ConnectionsListener {

    private lateinit var adapter: ConnectionsAdapter
    private lateinit var connectionsBinding: ConnectionsBinding

    private val viewModel: ConnectionsViewModel by viewModel()

    /**
     * A null list clears the adapter instead of keeping the rows already shown.
     */
    private fun setConnections(connections: List<IUser>?) {
        sessionRepository.logWarning(tagName, "setConnections -> connections.size(): ${connections?.size}")
        if (connections != null) {
            adapter.setData(connections)
        } else {
            adapter.clearData()
        }
    }

    /**
     * Supplies this screen's container layout to the base activity's snackbar hook.
     */
    override fun getSnackbarRootView(): View = connectionsBinding.containerLayout

    override fun onRevokeInvite(user: IUser) {
        viewModel.dispatch(ConnectionsAction.RevokeInvite(user))
    }

    override fun onAcceptInvite(user: IUser) {
        viewModel.dispatch(ConnectionsAction.AcceptInvite(user))
    }

    override fun onSendInvite(user: IUser) {
        viewModel.dispatch(ConnectionsAction.SendInvite(user))
    }

    override fun onItemClick(user: IUser) {
        UserProfileActivity.start(this, user.id())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectionsBinding = ConnectionsBinding.inflate(layoutInflater)
        setContentView(connectionsBinding.root)
        connectionsBinding.emptyListLayout.hideView()
        // The adapter and both observers are set up only in this branch; without the extra, the
        // activity finishes before anything can touch the lateinit adapter.
        if (intent.hasExtra("com.quadevik.scala.USER_ID")) {
            intent.getStringExtra("com.quadevik.scala.USER_NAME").let {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing name, or start
                // called with "", gives the plain title; any other name goes into
                // title_connections_users.
                if (TextUtils.isEmpty(it)) {
                    connectionsBinding.connectionsTitleTv.text = getString(R.string.title_connections)
                } else {
                    connectionsBinding.connectionsTitleTv.text = getString(R.string.title_connections_users, it)
                }
            }
            adapter = ConnectionsAdapter().apply {
                listener = this@ConnectionsActivity
            }
            connectionsBinding.connectionsRv.adapter = adapter
            observe(viewModel.viewState) {
                connectionsBinding.loadingWidget.applyLoading(it.isLoading)
                setConnections(it.connections)
            }
            observe(viewModel.effects) {
                // ProcessingState rebinds only the row at its position from the adapter's current
                // data; error effects use the same snackbar as ShowSnackbar.
                when(it) {
                    is ConnectionsEffect.ShowToast -> this.showToastText(it.text)
                    is ConnectionsEffect.ShowSnackbar -> this.showSnackbar(it.message)
                    is ConnectionsEffect.ShowError -> this.showSnackbar(it.message)
                    is ConnectionsEffect.ProcessingState -> adapter.notifyItemChanged(it.position)
                }
            }
            // hasExtra has already passed, so the 0 default applies only if USER_ID was stored as
            // something other than an Int.
            val userId =
                intent.getIntExtra("com.quadevik.scala.USER_ID", 0)
            viewModel.dispatch(ConnectionsAction.LoadConnections(UserId(userId)))
        } else {
            this.finish()
        }
    }

    companion object {
        /**
         * Opens the list for the given user id; the name only affects the title.
         */
        fun start(
            activity: Activity,
            userId: Int,
            name: String
        ) {
            val intent =
                Intent(
                    activity,
                    ConnectionsActivity::class.java
                )
            intent.putExtra("com.quadevik.scala.USER_ID",
                userId
            )
            intent.putExtra("com.quadevik.scala.USER_NAME",
                name
            )
            activity.startActivity(intent)
        }
    }
}
