package com.quadevik.presentation.feature.connections

/** One-off effects of a user's connections list; ProcessingState names the row to redraw. */
sealed class ConnectionsEffect {
    data class ShowToast(val text: String) : ConnectionsEffect()
    data class ShowSnackbar(val message: String) : ConnectionsEffect()
    data class ShowError(val message: String) : ConnectionsEffect()
    data class ProcessingState(val position: Int) : ConnectionsEffect()
}
