/*
 * Runs the change-password screen: it inflates the layout, registers itself as the callback for
 * the toolbar and the form view, and passes each form event to the view model as a
 * ChangePasswordAction. Data comes back on two streams. viewModel.viewState is rendered into
 * ChangePasswordView, and viewModel.effects carries one-off messages that are shown as dialogs.
 * The callbacks can only be assigned after the findViewById lookups in onCreate, because the
 * lateinit views are unset until then. A success message closes the screen when its dialog is
 * dismissed, while an error message leaves the form open for another try.
 */
package com.quadevik.presentation.feature.account.changepassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordConfirm
import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.matchresult.InfoDialog
import app.matchresult.InfoLtaDialog
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.support.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordActivity: BaseActivity(), ToolbarView.Callback, ChangePasswordView.Callback {
    private lateinit var toolbarView: ToolbarView
    private lateinit var changePasswordView: ChangePasswordView

    /**
     * Koin's viewModel delegate creates the view model lazily on first access, which happens in
     * onCreate, and ties it to this activity so it survives configuration changes.
     */
    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        toolbarView = findViewById(R.id.toolbarView)
        changePasswordView = findViewById(R.id.changePasswordView)
        // Until these assignments run, events from the form view are dropped, because
        // ChangePasswordView calls its callback through a null-safe call.
        toolbarView.callback = this
        changePasswordView.callback = this


        // Each emitted state is rendered in full: the loading overlay and all three inputs are
        // refreshed together.
        observe(viewModel.viewState) { viewState ->
            changePasswordView.render(viewState)
        }

        observe(viewModel.effects) {event ->
            when(event) {
                is ChangePasswordEffect.ShowInfo -> {

                    // Production builds show InfoLtaDialog and other builds show InfoDialog. In
                    // both, dismissing the success dialog closes this screen.
                    if (AppUtils.isProduction()){
                        val dialog = InfoLtaDialog.create(event.message, R.drawable.ic_info)
                        // This listener runs on any dismissal of the success dialog, so the screen
                        // closes however the dialog is closed.
                        dialog.setOnDismissListener{
                            finish()
                        }
                        this.showDialog(dialog)
                    }else{
                        val dialog = InfoDialog.create(event.message, R.drawable.ic_info)
                        dialog.setOnDismissListener{
                            finish()
                        }
                        this.showDialog(dialog)
                    }

                }
                is ChangePasswordEffect.ShowError -> {
                    // Error dialogs get no dismiss listener, so the activity and the typed
                    // passwords remain after the dialog closes.
                    if (AppUtils.isProduction()){
                        val dialog = InfoLtaDialog.create(event.message, R.drawable.ic_error)
                        this.showDialog(dialog)
                    }else{
                        val dialog = InfoDialog.create(event.message, R.drawable.ic_error)
                        this.showDialog(dialog)
                    }
                }
            }
        }
    }

    override fun onToolbarBackClick() {
        // The toolbar's back arrow uses the same path as the system back key.
        onBackPressed()
    }
    override fun onToolbarActionClick() {

    }


    /**
     * Called on every text change, so the view model receives the field's full text after each
     * keystroke.
     */
    override fun onCurrentPasswordChanged(value: String) {
        viewModel.dispatch(ChangePasswordAction.CurrentPasswordChanged(value))
    }

    override fun onNewPasswordChanged(value: String) {
        viewModel.dispatch(ChangePasswordAction.NewPasswordChanged(value))
    }

    override fun onConfirmPasswordChanged(value: String) {
        // The view's confirm callback maps to the action named NewPasswordConfirmChanged.
        viewModel.dispatch(ChangePasswordAction.NewPasswordConfirmChanged(value))
    }

    override fun onChangePasswordSubmitted(
        password: Password,
        passwordNew: PasswordNew,
        passwordConfirm: PasswordConfirm
    ) {

        // All three values are sent in one action, taken from the widgets at the moment of
        // submission.
        viewModel.dispatch(ChangePasswordAction.ChangePassword(password, passwordNew, passwordConfirm))
    }
    
    companion object {
        /**
         * The intent carries no extras, so the screen starts with empty fields and needs no input
         * from the caller.
         */
        fun start(activity: Activity) {
            Intent(activity, ChangePasswordActivity::class.java)
                .apply { activity.startActivity(this) }
        }
    }
}
