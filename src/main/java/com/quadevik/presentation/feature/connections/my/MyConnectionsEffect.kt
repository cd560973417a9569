/*
 * One-off effects: a toast from a string resource id, or error text.
 */
package com.quadevik.presentation.feature.connections.my

import androidx.annotation.StringRes

sealed class MyConnectionsEffect {
    data class ShowToast(@StringRes val messageRes: Int) : MyConnectionsEffect()
    data class ShowError(val message: String) : MyConnectionsEffect()
}
