package presentation.datepicker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.settings2.DateUtils2
import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.presentation.R
import java.util.Calendar
import java.util.Locale

/**
 * Dialog for choosing a date of birth.
 */
class BirthdayPickerDialog : BaseBottomSheetDialogFragment() {

    /**
     * Callback that is notified when the user
     * confirms the chosen date.
     */
    interface OnDialogListener {

        /**
         * Received in case if a user chose
         * the birth date.
         * @param birthDate Chosen birth date.
         */
        fun onBirthDateSelected(birthDate: String)
    }

    private var listener: OnDialogListener? = null

    private var birthDate = "1990-01-01"

    /**
     * Initializes date picker to choose the birth date by a user.
     * @param rootView Root view of [BirthdayPickerDialog].
     */
    private fun initDatePicker(rootView: View) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis =
            DateUtils2.parseDate(birthDate, "yyyy-MM-dd").dateTimeMs
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val currentTimeMillis = System.currentTimeMillis()
        // 100 and 5 "years" of 12 months with 31 days each
        rootView.datePicker.minDate = currentTimeMillis - 3214080000000L
        rootView.datePicker.maxDate = currentTimeMillis - 160704000000L
        // The listener fires on every change, so birthDate always holds the picker's current date
        // and Save sends the last one picked.
        rootView.datePicker.init(year, month, day) { view: DatePicker?, y: Int, m: Int, d: Int ->
            this.onDateSet(
                view,
                y,
                m,
                d
            )
        }
    }

    /**
     * Assigns selected values.
     */
    private fun onDateSet(v: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePicker months are 0-based. Parts are zero-padded, so 3 May 1990 becomes "1990-05-03".
        birthDate = String.format(Locale.ROOT, "%d-%02d-%02d", year, month + 1, day)
    }

    /**
     * This invoked when close button clicked.
     */
    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * This invoked when cancel text clicked.
     */
    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * This invoked when save button clicked.
     */
    private fun onSaveClicked(v: View) {
        // The listener is null after onDetach, so a click at that point only dismisses.
        listener?.onBirthDateSelected(birthDate)
        dismiss()
    }

    /**
     * The host activity wins over targetFragment. If neither implements the callback, attaching
     * fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            if (context is OnDialogListener) {
                context
            } else if (targetFragment != null &&
                targetFragment is OnDialogListener
            ) {
                targetFragment as OnDialogListener
            } else {
                throw RuntimeException(
                    context.toString() +
                            " must implement BirthdayPickerDialog.OnDialogListener"
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_birthday_picker, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // This runs every time the view is created, so a date picked before the view is recreated
        // is replaced by the argument or the default.
        birthDate = arguments?.let {
            if (it.containsKey(ARG_BIRTH_DATE)) {
                it.getString(ARG_BIRTH_DATE) ?: "1990-01-01"
            } else {
                "1990-01-01"
            }

        } ?: "1990-01-01"
        view.closeIv.setOnClickListener { v: View ->
            onCloseClicked(
                v
            )
        }
        view.cancelBtn.setOnClickListener { v: View ->
            onCancelClicked(
                v
            )
        }
        view.saveBtn.setOnClickListener { v: View ->
            onSaveClicked(
                v
            )
        }
        // Must run after birthDate is set from the arguments, because the picker's starting date
        // is read from it.
        initDatePicker(view)
    }

    companion object {

        private val TAG = BirthdayPickerDialog::class.java.simpleName

        private const val ARG_BIRTH_DATE =
            "ARG_BIRTH_DATE"

        /**
         * Returns new dialog instance.
         * @param birthDate Selected birth date.
         */
        fun newInstance(birthDate: String?): BirthdayPickerDialog {
            val args: Bundle
            val fragment =
                BirthdayPickerDialog()
            // A null date leaves arguments unset, and the dialog then starts at "1990-01-01".
            if (birthDate != null) {
                args = Bundle()
                args.putString(ARG_BIRTH_DATE, birthDate)
                fragment.arguments = args
            }
            return fragment
        }
    }
}

// The views of dialog_birthday_picker, looked up in the root view as the synthetic properties did.
private val View.datePicker: DatePicker get() = findViewById(R.id.datePicker)
private val View.closeIv: View get() = findViewById(R.id.closeIv)
private val View.cancelBtn: View get() = findViewById(R.id.cancelBtn)
private val View.saveBtn: View get() = findViewById(R.id.saveBtn)
