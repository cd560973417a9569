/*
 * Enumerates the six item kinds declared for chat items, LOADING through ATTACHMENT_MATCH.
 */
package app.chat2

enum class ChatItemType {
    LOADING,
    DATE,
    MESSAGE_SYSTEM,
    MESSAGE_TEXT_INCOME,
    MESSAGE_TEXT_OUTCOME,
    ATTACHMENT_MATCH,

}
