/*
 * Compound view for the personal-details step. First and last name edits go out through Callback
 * on every text change. Gender and birth date are picked through action-icon taps, which are
 * reported to the same callback. render draws a PersonalDetails model back, including an error for
 * each name field.
 */
package com.quadevik.presentation.feature.account.steps

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.input.InputWidget
import app.ui.helpers.genderFilterLabel
import app.registration.state.PersonalDetails
import app.ui.support.SimpleTextWatcher

class PersonalDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val firstNameInput: InputWidget
    private val lastNameInput: InputWidget
    private val genderInput: InputWidget
    private val birthDateInput: InputWidget
    var callback: Callback? = null

    interface Callback {
        fun onFirstNameChanged(value: String)

        fun onLastNameChanged(value: String)

        fun onGenderActionClick()

        fun onBirthDateActionClick()
    }

    init {
        inflate(getContext(), R.layout.view_step_personal_details, this)
        firstNameInput = findViewById(R.id.firstNameIw)
        lastNameInput = findViewById(R.id.lastNameIw)
        genderInput = findViewById(R.id.genderIw)
        birthDateInput = findViewById(R.id.birthDateIw)

        firstNameInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the full current text of the field, not the changed range.
                callback?.onFirstNameChanged(firstNameInput.getText())
            }
        })

        lastNameInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onLastNameChanged(lastNameInput.getText())
            }
        })

        // Gender and birth date have no watchers, so in this view their text is set only by render
        // after the owner handles the tap.
        genderInput.onActionClick = {
            callback?.onGenderActionClick()
        }

        birthDateInput.onActionClick = {
            callback?.onBirthDateActionClick()
        }
    }

    /**
     * The names and their errors are written on every call. Gender and birth date are written only
     * when non-null, so a null value keeps whatever was shown before.
     */
    fun render(model: PersonalDetails) {
        firstNameInput.setText(model.firstName)
        firstNameInput.setError(model.firstNameError)

        lastNameInput.setText(model.lastName)
        lastNameInput.setError(model.lastNameError)

        model.gender?.let {
            // The gender value is turned into a display label using the view's context.
            genderInput.setText(it.genderFilterLabel(context))
            genderInput.setActionIcon(R.drawable.ic_edit)
        }

        model.birthDateFormatted?.let {
            // The birth date arrives already formatted and is shown as is.
            birthDateInput.setText(it)
            birthDateInput.setActionIcon(R.drawable.ic_edit)
        }
    }
}
