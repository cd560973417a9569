/*
 * Shows a bottom sheet that lets the user pick one of three genders, marks the current choice and
 * tells the host when the choice changes. newInstance stores the starting gender as an ordinal in
 * the arguments, and onViewCreated reads it back, treating a missing value as NONE. It then binds
 * the buttons and styles them through updateButtons. Each button click goes through selectGender,
 * which restyles the buttons, calls the listener and dismisses the sheet. onAttach finds the
 * listener on the host activity or the target fragment, and onDetach clears it again.
 */
package app.gender.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.domain.entities.Gender
import com.quadevik.presentation.R

class GenderDialog : BaseBottomSheetDialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the dialog is
     * attached; selectGender relies on that.
     */
    private var listener: OnDialogListener? = null

    /**
     * Assigned in onViewCreated before the click listeners are set, so selectGender always has a
     * value to compare against.
     */
    private lateinit var gender: Gender

    /**
     * Bound in onViewCreated; updateButtons and the style helpers must not run before that.
     */
    private lateinit var maleBtn: AppCompatButton
    private lateinit var femaleBtn: AppCompatButton
    private lateinit var otherBtn: AppCompatButton

    companion object {
        private val TAG = GenderDialog::class.java.simpleName
        private const val ARG_GENDER = "ARG_GENDER"
        /**
         * A null gender leaves arguments unset, which onViewCreated reads as NONE. Otherwise only
         * the ordinal is stored, and Gender.values()[ordinal] turns it back into the enum value.
         */
        fun newInstance(gender: Gender?): GenderDialog {
            val dialog = GenderDialog()
            if (gender != null) {
                val args = Bundle()
                args.putInt(ARG_GENDER, gender.ordinal)
                dialog.arguments = args
            }
            return dialog
        }
    }

    interface OnDialogListener {
        fun onGenderSelected(gender: Gender)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        maleBtn = view.findViewById(R.id.maleBtn)
        femaleBtn = view.findViewById(R.id.femaleBtn)
        otherBtn = view.findViewById(R.id.otherBtn)

        isCancelable = true

        // There are two fallbacks. No arguments at all goes through the elvis, and a bundle
        // without the key goes through the containsKey check; both give NONE.
        gender = arguments?.let {
            if (it.containsKey(ARG_GENDER)) Gender.values()[it.getInt(ARG_GENDER)] else Gender.NONE
        } ?: Gender.NONE

        view.findViewById<ImageView>(R.id.closeIv).setOnClickListener { this.onCloseClicked(it) }
        maleBtn.setOnClickListener { this.onMaleClicked(it) }
        femaleBtn.setOnClickListener { this.onFemaleClicked(it) }
        otherBtn.setOnClickListener { this.onOtherClicked(it) }

        updateButtons(gender)
    }

    /**
     * MALE, FEMALE and OTHER each highlight exactly one button. Any other value, NONE or null,
     * leaves all three unselected.
     */
    private fun updateButtons(gender: Gender?) {
        when (gender) {
            Gender.MALE -> {
                setSelectedStyle(maleBtn)
                setUnselectedStyle(femaleBtn)
                setUnselectedStyle(otherBtn)
            }
            Gender.FEMALE -> {
                setUnselectedStyle(maleBtn)
                setSelectedStyle(femaleBtn)
                setUnselectedStyle(otherBtn)
            }
            Gender.OTHER -> {
                setUnselectedStyle(maleBtn)
                setUnselectedStyle(femaleBtn)
                setSelectedStyle(otherBtn)
            }
            else -> {
                setUnselectedStyle(maleBtn)
                setUnselectedStyle(femaleBtn)
                setUnselectedStyle(otherBtn)
            }
        }
    }

    /**
     * Picking the gender that is already selected only dismisses the sheet, so the listener hears
     * only real changes. Otherwise the field and the button styles are updated before the callback
     * and the dismiss.
     */
    private fun selectGender(newGender: Gender) {
        if (gender != newGender) {
            gender = newGender
            updateButtons(gender)
            listener!!.onGenderSelected(gender)
            dismiss()
        } else {
            dismiss()
        }
    }

    /**
     * The background is always set, but the text colour is set only when a context is available.
     * setUnselectedStyle does the same.
     */
    private fun setSelectedStyle(button: AppCompatButton) {
        button.setBackgroundResource(R.drawable.btn_primary_solid_corners_22dp)
        context?.let {
            button.setTextColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    private fun setUnselectedStyle(button: AppCompatButton) {
        button.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp_outline)
        context?.let {
            button.setTextColor(ContextCompat.getColor(it, R.color.colorText))
        }
    }

    /**
     * The context is checked first, so if both the context and the target fragment implement the
     * interface, the context wins. If neither does, attaching fails.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is OnDialogListener -> {
                context
            }
            targetFragment != null && targetFragment is OnDialogListener -> {
                targetFragment as OnDialogListener
            }
            else -> {
                throw RuntimeException("$context must implement GenderDialog.OnDialogListener")
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Closes the sheet without changing the gender or calling the listener.
     */
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onMaleClicked(view: View) {
        selectGender(Gender.MALE)
    }

    private fun onFemaleClicked(view: View) {
        selectGender(Gender.FEMALE)
    }

    private fun onOtherClicked(view: View) {
        selectGender(Gender.OTHER)
    }
}
