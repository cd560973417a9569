/*
 * A list screen that reuses ProfileViewModel: its view state fills the adapter, its effects show a
 * snackbar or a dialog, and each adapter callback is turned into one ProfileEvent. The activity is
 * its own adapter listener, and ProfileEvent.Init is sent once both observers are in place.
 */
package com.quadevik.presentation.feature.main.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityConnectionRequestsBinding
import app.ui.helpers.observe
import app.ui.helpers.showSnackbar
import app.ui.helpers.showDialog
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.core.adapters.ConnectionRequestsAdapter
import com.quadevik.presentation.dialog.user.UserDialogContract
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The connection requests the user received (accept or reject) and sent (revoke), from the
 * profile's view model.
 */
class ConnectionRequestsActivity : BaseActivity(), ConnectionRequestsAdapter.ConnectionActionListener {

    private val viewModel: ProfileViewModel by viewModel()
    private lateinit var binding: ActivityConnectionRequestsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectionRequestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The settings and logout icons of this layout are hidden on this screen.
        binding.settingsIv.visibility = View.GONE
        binding.logoutIv.visibility = View.GONE
        val adapter = ConnectionRequestsAdapter().also { it.listener = this }
        binding.profileRv.layoutManager = LinearLayoutManager(this)
        binding.profileRv.adapter = adapter
        // Each state replaces the whole list; the empty layout shows only when connectionItems is
        // empty.
        observe(viewModel.viewState) {
            adapter.setData(it.connectionItems)
            binding.emptyListLayout.visibility = if (it.connectionItems.isEmpty()) View.VISIBLE else View.GONE
        }
        // Only SnackBar and NavigateHome are acted on here; any other ProfileEffect is ignored.
        observe(viewModel.effects) {
            when (it) {
                is ProfileEffect.SnackBar -> showSnackbar(it.message)
                is ProfileEffect.NavigateHome -> showDialog(UserDialogContract.newInstance())
                else -> {}
            }
        }
        viewModel.dispatch(ProfileEvent.Init)
    }

    /**
     * Each listener callback passes the user on unchanged: a row tap as OnUserClick, accept and
     * reject for received requests, and revoke for sent ones.
     */
    override fun onUserClicked(user: IUser) = viewModel.dispatch(ProfileEvent.OnUserClick(user))

    override fun onInboxAccepted(user: IUser) = viewModel.dispatch(ProfileEvent.OnAcceptedInvitationClick(user))

    override fun onInboxRejected(user: IUser) = viewModel.dispatch(ProfileEvent.OnRejectInvitationClick(user))

    override fun onOutboxCancelled(user: IUser) = viewModel.dispatch(ProfileEvent.OnRevokeInvitationClick(user))

    companion object {
        // Starts the screen with no extras and no result expected.
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ConnectionRequestsActivity::class.java))
        }
    }
}
