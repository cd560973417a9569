/*
 * Holds the data for one cell: a kind, a string value matched by setCurrentDate, display labels, a
 * time in milliseconds and an availability flag.
 */
package com.quadevik.presentation.widgets.match.choosedate

class DateOption(var type: DateOptionType) {
    var value: String? = null
    var dayOfWeek: String? = null
    var dayOfMonth: String? = null
    var dateTimeMs: Long = 0
    var isAvailable: Boolean = true

    /**
     * @param dateTimeMs milliseconds
     */
    constructor(type: DateOptionType, dateTimeMs: Long) : this(type) {
        this.dateTimeMs = dateTimeMs
    }
}
