package app.state

/** A screen state holding only the loading flag (the splash screen's progress bar). */
data class ViewState(override val isLoading: Boolean = false) : LoadingState
