/*
 * Keeps a message's time in several forms: a raw date string, three preformatted display strings,
 * creation and update DateTime values, and tempFormat. The hand-written equals and hashCode cover
 * all seven fields.
 */
package com.quadevik.domain.entities.chats

import com.quadevik.domain.datatypes.DateTime

data class ChatMessageDateTime(
    val date: String,

    var dateFormatted: String,

    var dateFormattedShort: String,

    var timeFormatted: String,

    val createdAt: DateTime,

    val updatedAt: DateTime,

    val tempFormat: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChatMessageDateTime) return false

        if (date != other.date) return false
        if (dateFormatted != other.dateFormatted) return false
        if (dateFormattedShort != other.dateFormattedShort) return false
        if (timeFormatted != other.timeFormatted) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (tempFormat != other.tempFormat) return false

        return true
    }

    /**
     * Needs no null fallback because every field is non-null. The three formatted strings are var,
     * so reformatting them changes both equality and the hash of an instance already stored in a
     * hash collection.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + dateFormatted.hashCode()
        result = 31 * result + dateFormattedShort.hashCode()
        result = 31 * result + timeFormatted.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + tempFormat.hashCode()
        return result
    }
}
