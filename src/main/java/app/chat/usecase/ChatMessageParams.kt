package app.chat.usecase

/** A chat message as pushed: its JSON text. */
data class ChatMessageParams(val body: String)
