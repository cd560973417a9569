/*
 * Renders one received chat message: its text with clickable web links and, when the message has a
 * sender, a date-and-time label, a name and an avatar. Messages of type ADMIN get the manager
 * title and a placeholder image instead of the sender's own name and picture.
 */
package com.quadevik.presentation.widgets.chat

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ChatMessageIncomeBinding
import app.settings2.AppState
import app.settings2.DateUtils2
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageType
import com.quadevik.presentation.R

class ChatMessageIncomeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fixed at true, so the label shows the date followed by the time.
     */
    private val showDateAndTime: Boolean = true

    private var chatMessageIncomeBinding: ChatMessageIncomeBinding? = null

    init {
        chatMessageIncomeBinding = ChatMessageIncomeBinding.inflate(LayoutInflater.from(context), this)
    }

    // region methods

    fun setMessage(message: ChatMessage, gender: Gender) {
        val type = message.type
        // Non-null from here on, since the binding is inflated in the constructor.
        val binding = chatMessageIncomeBinding!!

        binding.messageTv.text = message.data
        // Runs after the text is set because Linkify scans the text the view already holds.
        Linkify.addLinks(binding.messageTv, Linkify.WEB_URLS)

        // Without a sender, the date, name and avatar views keep whatever they held before.
        message.sender?.let { sender ->
            val dateTime = message.dateTime
            val date = dateTime.dateFormatted
            val time = AppState.formatTime(
                    dateTime.timeFormatted,
                    DateUtils2.timePattern(this.context)
            )

            if (showDateAndTime) {
                binding.dateTimeTv.text = "$date $time"
            } else {
                binding.dateTimeTv.text = time
            }

            if (message.type == ChatMessageType.ADMIN) {
                binding.nameTv.text = binding.nameTv.context.getString(R.string.title_manager)
                // No image address is passed, so only the male placeholder drawable is used.
                ImageLoader.loadImage(null as String?, binding.avatarIv, R.drawable.gender_male_placeholder)
            } else {
                binding.nameTv.text = sender.name
                val avatar = sender.avatar
                // The gender comes from the caller, not from the sender, and goes to
                // loadGenderImage along with the avatar.
                ImageLoader.loadGenderImage(avatar, binding.avatarIv, gender)
            }
        }
    }

    // endregion methods
}
