/*
 * One-off outcomes of the filter screen: a toast message, or a result filter that may be null.
 */
package com.quadevik.presentation.feature.connections.filter

import com.quadevik.domain.entities.PlayersFilter

sealed class FilterEffect {
    data class ShowToast(val message: String) : FilterEffect()
    data class SendResult(val filter: PlayersFilter?) : FilterEffect()
}
