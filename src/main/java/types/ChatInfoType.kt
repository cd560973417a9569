package types

/** The chat info rows; the ordinal is the adapter's view type. */
enum class ChatInfoType { GENERAL, LABEL, MEMBER }
