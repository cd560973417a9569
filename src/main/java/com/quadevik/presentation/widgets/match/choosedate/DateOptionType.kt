package com.quadevik.presentation.widgets.match.choosedate

/**
 * The kinds of cell in the date row; the ordinal is the adapter's view type.
 */
enum class DateOptionType {
    TYPE_TODAY,
    TYPE_DAY,
    TYPE_MORE
}
