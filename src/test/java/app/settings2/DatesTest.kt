/*
 * Checks AppState's date and time helpers: a server stamp survives a parse and format round trip,
 * adding 1000 ms moves the stamp by one second, and empty or unparseable input formats to an empty
 * string.
 */
package app.settings2

import org.junit.Assert.assertEquals
import org.junit.Test

class DatesTest {

    @Test
    fun serverStampsRoundTrip() {
        val stamp = "2024-03-31 01:30:00"
        assertEquals(stamp, AppState.formatTimestamp(AppState.parseDateToMillis(stamp, true)))
        // The notifications "since" stamp is one second after the newest notification.
        assertEquals("2024-03-31 01:30:01", AppState.formatTimestamp(AppState.parseDateToMillis(stamp, true) + 1000))
    }

    @Test
    fun matchSlotsAndTimes() {
        assertEquals("11:30", AppState.timeForIndex(11))
        assertEquals("13:30", AppState.timeForIndex(15))
        assertEquals("18:05", AppState.formatTime("18:05:00", false))
        assertEquals("", AppState.formatTime("", false))
        assertEquals("", AppState.formatDate("not a date", false))
    }
}
