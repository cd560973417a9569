package app.navigation

import androidx.appcompat.app.c_2

interface ActivityProvider {
    /**
     * Lets callers get a c_2 instance without holding one themselves.
     */
    val activity: c_2
}
