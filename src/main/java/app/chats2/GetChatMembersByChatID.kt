/*
 * Holds the chat ID and page number for a member-list request.
 */
package app.chats2

data class GetChatMembersByChatID(val chatId: String, val pageNo: String) {
    override fun toString(): String {
        return "GetChatMembersByChatID(chatId=${chatId}, pageNo=${pageNo})"
    }
}
