/*
 * Declares the pinned, muted and loading flags that a chat settings state exposes.
 */
package chat.settings

interface ChatSettingsStatus {
    val isPinned: Boolean

    val isMuted: Boolean

    val isLoading: Boolean
}
