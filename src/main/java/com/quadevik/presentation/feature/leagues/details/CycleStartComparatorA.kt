/*
 * Orders cycles by start time, earliest first, by comparing the millisecond timestamps of their
 * start dates.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.Cycle

internal class CycleStartComparatorA : Comparator<Cycle> {

    override fun compare(first: Cycle, second: Cycle): Int {
        return compareValues(first.date.startDate.dateTimeMs, second.date.startDate.dateTimeMs)
    }
}
