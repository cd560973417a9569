/*
 * Carries an optional time format number, which is null when omitted.
 */
package app.password

data class TimeFormatParams(val timeFormat: Int? = null)
