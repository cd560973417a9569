/*
 * Shows a bottom sheet after the user joins an event. It displays a registration deadline, or
 * hides that row when the deadline is empty, plus a GIF picked at random from the app assets and
 * loaded with Glide. onAttach requires the hosting context or the target fragment to implement
 * InviteListener and throws otherwise. The invite button passes the event type read from the
 * arguments to that listener. The close icon dismisses the sheet, and the listener reference is
 * dropped on detach.
 */
package app.matchresult

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.photopick.BaseBottomSheetDialogFragment
import com.bumptech.glide.Glide
import com.quadevik.presentation.R
import app.ui.helpers.hideView

class SuccessfulJoinedDialog : BaseBottomSheetDialogFragment() {

    private var inviteListener: InviteListener? = null
    /**
     * Empty until onViewCreated copies them from the arguments, which happens before either button
     * can be clicked.
     */
    private var eventType = ""
    private var deadLine = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_successfull_joined, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { arguments ->
            if (arguments.containsKey("com.quadevik.scala.ARGUMENT_EVENT_TYPE")) {
                // A stored null falls back to "" through the default argument.
                eventType = arguments.getString("com.quadevik.scala.ARGUMENT_EVENT_TYPE", "")
            }

            if (arguments.containsKey("com.quadevik.scala.ARGUMENT_DEAD_LINE")) {
                deadLine = arguments.getString("com.quadevik.scala.ARGUMENT_DEAD_LINE", "")
            }
        }

        isCancelable = true

        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        closeIv.setOnClickListener { onCloseClicked(it) }

        val inviteBtn = view.findViewById<AppCompatButton>(R.id.inviteBtn)
        inviteBtn.setOnClickListener { onInviteClicked(it) }

        // An empty deadline hides the row. Otherwise the same view id is read as a TextView and
        // given the deadline text.
        if(deadLine.isEmpty()) {
            val registrationDeadlineTxtV = view.findViewById<View>(R.id.registrationDeadlineTxtV)
            registrationDeadlineTxtV.hideView()
        }
        else {
            val registrationDeadlineTxtV = view.findViewById<TextView>(R.id.registrationDeadlineTxtV)
            registrationDeadlineTxtV.text = deadLine
        }
        loadGif(view)

    }

    private fun loadGif(view: View) {
        // A new pick is made each time the view is created, so a recreated sheet may show a
        // different GIF.
        val gifAssets = arrayOf("giphy_one.gif", "giphy_two.gif", "giphy_three.gif")
        val randomGif = gifAssets.random()
        val gifImageLoaderPath = "file:///android_asset/$randomGif"

        Glide.with(this)
            .load(gifImageLoaderPath)
            .into(view.findViewById<ImageView>(R.id.gifAvatar))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, so a host activity that implements the interface wins over
        // the target fragment. If neither implements it, attaching fails with a RuntimeException.
        inviteListener = when {
            context is InviteListener -> context
            targetFragment != null && targetFragment is InviteListener -> targetFragment as InviteListener
            else -> throw RuntimeException("$context must implement SuccessfulJoinedDialog.InviteListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a detached dialog keeps no reference to its host; the safe call in
        // onInviteClicked then does nothing.
        inviteListener = null
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onInviteClicked(view: View) {
        // The sheet stays open after the invite; only the close icon dismisses it.
        inviteListener?.onInvite(eventType)
    }

    interface InviteListener {
        fun onInvite(eventType: String)
    }

    companion object Factory {
        /**
         * Passing "" as deadLine hides the deadline row. eventType is handed back unchanged to
         * InviteListener.onInvite.
         */
        fun create(eventType: String, deadLine: String): SuccessfulJoinedDialog {
            return SuccessfulJoinedDialog().apply {
                arguments = Bundle().apply {
                    putString("com.quadevik.scala.ARGUMENT_EVENT_TYPE", eventType)
                    putString("com.quadevik.scala.ARGUMENT_DEAD_LINE", deadLine)
                }
            }
        }
    }
}
