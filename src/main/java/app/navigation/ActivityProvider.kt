package app.navigation

import androidx.appcompat.app.AppCompatActivity

interface ActivityProvider {
    /**
     * Lets callers get the current activity without holding one themselves; null when none is
     * resumed.
     */
    fun getActivity(): AppCompatActivity?
}
