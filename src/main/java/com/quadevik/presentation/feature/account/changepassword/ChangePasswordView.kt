/*
 * Provides the change-password form as a FrameLayout holding three password inputs, a submit
 * button and a loading overlay. The init block inflates the layout, looks up each widget and
 * attaches listeners. Each text change reports that field's whole current text through the
 * callback. Pressing Done on the confirm field or clicking the button calls submit, which wraps
 * the three texts in their domain types. render is the reverse path: it pushes an external state
 * object back into the widgets. The view runs no checks of its own, so validation and submission
 * are left to whoever handles the callback.
 */
package com.quadevik.presentation.feature.account.changepassword

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import app.changepassword.ChangePasswordStateView
import app.log.Logger
import app.ui.helpers.setOnThrottledClickListener
import app.ui.support.SimpleTextWatcher
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordConfirm
import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.input.InputWidget
import com.quadevik.presentation.widgets.loading.LoadingWidget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChangePasswordView @JvmOverloads constructor(
    context: Context,  attrs: AttributeSet? = null,  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    interface Callback {
        fun onCurrentPasswordChanged(value: String)
        fun onNewPasswordChanged(value: String)
        fun onConfirmPasswordChanged(value: String)
        fun onChangePasswordSubmitted(password: Password, passwordNew: PasswordNew, passwordConfirm: PasswordConfirm)
    }

    // region FIELDS
    private val logger: Logger by inject()
    /**
     * This is nullable, and every use goes through a null-safe call, so events are silently
     * ignored until a callback is set.
     */
    var callback: ChangePasswordView.Callback? = null
    private lateinit var currentPasswordInput: InputWidget
    private lateinit var newPasswordInput: InputWidget
    private lateinit var confirmPasswordInput: InputWidget
    private lateinit var changePasswordButton: AppCompatButton
    private lateinit var loadingWidget: LoadingWidget
    init {
        // The layout is attached to this view, so the findViewById lookups below depend on these
        // ids being present in view_change_password.
        inflate(context, R.layout.view_change_password, this)
        this.currentPasswordInput = findViewById(R.id.currentPasswordIw)
        this.newPasswordInput = findViewById(R.id.newPasswordIw)
        this.confirmPasswordInput = findViewById(R.id.newPasswordConfirmIw)
        this.changePasswordButton = findViewById(R.id.changePasswordBtn)
        this.loadingWidget = findViewById(R.id.loadingWidget)
        // The watcher ignores the changed slice it is given and re-reads the widget, so the
        // callback always receives the full text.
        this.currentPasswordInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onCurrentPasswordChanged(currentPasswordInput.getText())
            }
        })
        this.newPasswordInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onNewPasswordChanged(newPasswordInput.getText())
            }
        })
        this.confirmPasswordInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onConfirmPasswordChanged(confirmPasswordInput.getText())
            }
        })
        // On Done, focus is cleared before submitting. For example, with the texts "a", "b" and
        // "b", the callback receives Password("a"), PasswordNew("b") and PasswordConfirm("b").
        // Both branches return false, reporting the action as not handled.
        this.confirmPasswordInput.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    confirmPasswordInput.clearFocus()
                    submit()
                    return@setOnEditorActionListener false
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }
        // Button clicks go through the throttled-click helper and end in the same submit as the
        // Done key.
        this.changePasswordButton.setOnThrottledClickListener { submit() }

    }
    // endregion

    // region METHODS
    fun render(model: ChangePasswordStateView) {
        // The loading state is applied before the inputs, each of which takes its own part of the
        // model.
        loadingWidget.applyLoading(model.showLoading)
        currentPasswordInput.updateUi(model.currentPassword)
        newPasswordInput.updateUi(model.newPassword)
        confirmPasswordInput.updateUi(model.newPasswordConfirm)
    }

    private fun submit() {
        // The widgets' current texts are wrapped as they stand, so empty or mismatched values are
        // passed to the callback unchecked.
        callback?.onChangePasswordSubmitted(
                password = Password(currentPasswordInput.getText()),
                passwordNew = PasswordNew(newPasswordInput.getText()),
                passwordConfirm = PasswordConfirm(confirmPasswordInput.getText())
        )
    }
}
