/*
 * Compound view for the account step that inflates its layout and wires the email, password and
 * confirmation inputs. Every text change is sent out through one Callback, and render sends model
 * values back into the same inputs. Input therefore leaves the view through the callback and comes
 * back through render, with the owner in between.
 */
package com.quadevik.presentation.feature.account.steps

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.input.InputWidget
import app.registration.state.AccountDetails
import app.ui.support.SimpleTextWatcher

class AccountDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val emailInput: InputWidget
    private val passwordInput: InputWidget
    private val passwordConfirmInput: InputWidget
    /**
     * Nullable and read on every change, so edits made before it is assigned are not reported to
     * anyone.
     */
    var callback: Callback? = null

    interface Callback {
        fun onEmailChanged(value: String)

        fun onPasswordChanged(value: String)

        fun onPasswordConfirmChanged(value: String)
    }

    /**
     * The lookups must follow inflate, because the ids exist only in the inflated layout.
     */
    init {
        inflate(getContext(), R.layout.view_step_your_account, this)
        emailInput = findViewById(R.id.emailIw)
        passwordInput = findViewById(R.id.passwordIw)
        passwordConfirmInput = findViewById(R.id.passwordConfirmIw)

        emailInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the widget's whole current text rather than the watcher's arguments, so
                // the callback receives the full value instead of a change range.
                callback?.onEmailChanged(emailInput.getText())
            }
        })

        passwordInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onPasswordChanged(passwordInput.getText())
            }
        })

        passwordConfirmInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onPasswordConfirmChanged(passwordConfirmInput.getText())
            }
        })
    }

    /**
     * Each model field maps to one input's updateUi, in the same order as the watchers.
     */
    fun render(model: AccountDetails) {
        emailInput.updateUi(model.email)
        passwordInput.updateUi(model.password)
        passwordConfirmInput.updateUi(model.passwordConfirm)
    }
}
