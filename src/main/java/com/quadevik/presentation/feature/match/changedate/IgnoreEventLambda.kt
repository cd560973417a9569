package com.quadevik.presentation.feature.match.changedate

import app.state.DialogEvent

/**
 * Shared no-op handler that accepts any DialogEvent and discards it.
 */
internal object IgnoreEventLambda: (DialogEvent) -> Unit {

    override fun invoke(event: DialogEvent) {
        // Do nothing
        return
    }
}
