/*
 * Shows a message in a bottom sheet, with an optional icon, optional button text and a cancelable
 * flag, all passed through the arguments built by create. In onViewCreated, each view is changed
 * only when its key is present, so missing keys keep the layout defaults. The close button calls
 * dismiss. Every dismissal, including a cancel when cancelable, reaches onDismiss, which calls the
 * optional listener given to setOnDismissListener.
 */
package app.matchresult

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.presentation.R

class InfoDialog : BaseBottomSheetDialogFragment() {

    private lateinit var messageTv: TextView
    private lateinit var iconIv: ImageView
    private lateinit var closeBtn: AppCompatButton
    /**
     * Called with Unit on each dismissal; null means no callback.
     */
    private var onDismissListener: ((Unit) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default before the arguments are read; dialogs built by create always carry CANCELABLE,
        // so that value wins.
        isCancelable = true
        messageTv = view.findViewById(R.id.messageTv)
        iconIv = view.findViewById(R.id.iconIv)
        closeBtn = view.findViewById(R.id.closeBtn)

        arguments?.let { arguments ->
            if (arguments.containsKey("CANCELABLE")) {
                isCancelable = arguments.getBoolean("CANCELABLE", isCancelable)
            }
            if (arguments.containsKey("MESSAGE")) {
                // The current text is used as the fallback only when the key is present but maps
                // to null.
                val messageText = arguments.getString("MESSAGE", messageTv.text.toString())
                messageTv.text = messageText
            }
            if (arguments.containsKey("ICON_RES_ID")) {
                val iconResId = arguments.getInt("ICON_RES_ID")
                iconIv.setImageResource(iconResId)
            }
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
     * Calls super first, then the listener, so the fragment's own dismissal handling has run
     * before the caller is told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(Unit)
    }

    companion object Factory {

        /**
         * Null icon or button text is left out of the bundle, so the layout keeps its own icon and
         * label. For example, create("Saved") gives the message "Saved", a cancelable sheet and
         * the default icon and button text.
         */
        fun create(message: String, iconResId: Int? = null, buttonText: String? = null, isCancelable: Boolean = true): InfoDialog {
            val dialog = InfoDialog()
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
