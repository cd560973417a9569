package app.password

/** The players search: the text to look for. */
data class EventLogger(val relation: String)
