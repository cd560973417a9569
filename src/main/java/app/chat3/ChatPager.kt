/*
 * Keeps chat message pages in the order added and records whether loading hit the end, which only
 * addLoadedPage sets, on a page with no messages; reset keeps just the given page and clears that
 * mark.
 */
package app.chat3

import com.quadevik.domain.entities.chats.ChatMessageId
import com.quadevik.domain.entities.chats.ChatMessagesPage

class ChatPager {

    private val pages: MutableList<ChatMessagesPage> = mutableListOf()
    private var reachedEnd: Boolean = false

    fun addPage(page: ChatMessagesPage) {
        pages.add(page)
    }

    fun addLoadedPage(page: ChatMessagesPage) {
        pages.add(page)
        if (page.messages.isEmpty())
            reachedEnd = true
    }

    fun getFirstPage() = if (pages.isNotEmpty()) pages.first() else null

    /**
     * Null when there are no pages or the last page added has no messages; earlier pages are not
     * searched.
     */
    fun getLastMessageId(): ChatMessageId? {
        if (pages.isNotEmpty()) {
            val page = pages.last()
            if (page.messages.isNotEmpty()) {
                return page.messages.last().id
            } else {
                return null
            }
        } else {
            return null
        }
    }

    fun isReachedEnd() = reachedEnd

    /** Starts over from the given page, the newest, with the end not reached. */
    fun reset(page: ChatMessagesPage) {
        pages.clear()
        pages.add(page)
        reachedEnd = false
    }
}
