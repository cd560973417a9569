/*
 * Event types a chat settings screen receives: toast message, dismiss, or chat left.
 */
package com.quadevik.presentation.feature.chat.settings

sealed class ChatSettingsEvent {
    data class ShowToast(val message: String) : ChatSettingsEvent()
    object Dismiss : ChatSettingsEvent()
    object ChatLeft : ChatSettingsEvent()
}
