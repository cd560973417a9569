/*
 * Renders one message the user sent: its text with clickable web links and a date-and-time label,
 * with a pending look until the message is marked sent. The pending look fades the whole widget
 * and swaps the label for a progress bar.
 */
package com.quadevik.presentation.widgets.chat

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ChatOutcomeMessageBinding
import app.settings2.AppState
import app.settings2.DateUtils2
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.presentation.R

class ChatMessageOutcomeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
{
    /**
     * Fixed at true, so the label always carries both date and time.
     */
    private val showDateAndTime: Boolean = true

    private var chatMessageOutcomeBinding: ChatOutcomeMessageBinding? = null

    init {
        chatMessageOutcomeBinding =
            ChatOutcomeMessageBinding.inflate(LayoutInflater.from(context), this)
    }

    // region methods

    fun setMessage(message: ChatMessage) {
        val binding = chatMessageOutcomeBinding!!
        binding.messageTv.text = message.data
        // Must follow setting the text, since Linkify only scans text already in the view.
        Linkify.addLinks(binding.messageTv, Linkify.WEB_URLS)

        val dateTime = message.dateTime
        val date: String = dateTime.dateFormatted
        val time: String = AppState.formatTime(
                dateTime.timeFormatted,
                DateUtils2.timePattern(this.context)
        )

        if (showDateAndTime) {
            // Built from the placeholder_strings_with_space resource, with date and time as its
            // two arguments.
            binding.dateTv.text = context.getString(R.string.placeholder_strings_with_space, date, time)
        } else {
            binding.dateTv.text = time
        }

        // Both branches set alpha and both visibilities, so a reused widget that goes from pending
        // to sent is fully reset.
        if (message.isSent) {
            alpha = 1f
            binding.progressBar.visibility = View.GONE
            binding.dateTv.visibility = View.VISIBLE
        } else {
            // A pending message is drawn at 70 percent opacity, with the progress bar in place of
            // the date label.
            alpha = 0.7f
            binding.dateTv.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    // endregion methods
}
