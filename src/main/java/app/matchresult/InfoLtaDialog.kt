/*
 * Shows a cancelable-or-not bottom sheet from the dialog_info_lta layout, with a message and a
 * close button whose label can be replaced. create packs the message, the cancelable flag and the
 * optional icon and button text into the arguments. onViewCreated applies only the keys that are
 * present, so the other views keep their layout defaults. Dismissing by button or by cancel runs
 * onDismiss, which forwards to the listener set through setOnDismissListener.
 */
package app.matchresult

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.presentation.R

class InfoLtaDialog : BaseBottomSheetDialogFragment() {

    private lateinit var messageTv: TextView
    private lateinit var closeBtn: AppCompatButton
    /**
     * Optional callback; it is invoked with Unit after each dismissal.
     */
    private var onDismissListener: ((Unit) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_info_lta, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset to true before the arguments are read; a CANCELABLE value stored by create then
        // replaces it.
        isCancelable = true
        messageTv = view.findViewById(R.id.messageTv)
        closeBtn = view.findViewById(R.id.closeBtn)

        arguments?.let { arguments ->
            if (arguments.containsKey("CANCELABLE")) {
                isCancelable = arguments.getBoolean("CANCELABLE", isCancelable)
            }
            if (arguments.containsKey("MESSAGE")) {
                // The current text is the fallback only when MESSAGE is present with a null value.
                val messageText = arguments.getString("MESSAGE", messageTv.text.toString())
                messageTv.text = messageText
            }
            // the icon argument is checked but not shown in this dialog
            arguments.containsKey("ICON_RES_ID")
            if (arguments.containsKey("BUTTON_TEXT")) {
                val buttonText = arguments.getString("BUTTON_TEXT", closeBtn.text.toString())
                closeBtn.text = buttonText

            }
        }

        closeBtn.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View?) {
        dismiss()
    }

    fun setOnDismissListener(listener: ((Unit) -> Unit)?) {
        this.onDismissListener = listener
    }

    /**
     * super runs before the listener, so the dialog is already dismissed when the callback fires.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(Unit)
    }

    companion object Factory {

        /**
         * Null optional parameters are not stored. For example, create("Done", buttonText = "OK")
         * stores MESSAGE, CANCELABLE=true and BUTTON_TEXT, and no ICON_RES_ID.
         */
        fun create(message: String, iconResId: Int? = null, buttonText: String? = null, isCancelable: Boolean = true): InfoLtaDialog {
            val dialog = InfoLtaDialog()
            val args = Bundle()
            args.putString("MESSAGE", message)
            args.putBoolean("CANCELABLE", isCancelable)
            iconResId?.let {
                args.putInt("ICON_RES_ID", it)
            }
            buttonText?.let {
                args.putString("BUTTON_TEXT", it)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
