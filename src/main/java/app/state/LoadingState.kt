package app.state

/** The read side of a screen state that only shows whether work is in progress. */
interface LoadingState {
    val isLoading: Boolean
}
