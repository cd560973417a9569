package com.quadevik.presentation.widgets.toolbar

/**
 * What ToolbarView.updateUi shows: the title.
 */
interface IToolbarView {
    fun getTitle(): String
}
