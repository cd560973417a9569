/*
 * Declares two read-only flags: user profile changed and loading.
 */
package app.settings

interface UserSettingsStateBase {
    val isUserProfileChanged: Boolean

    val isLoading: Boolean
}
