package boxladder

/**
 * What the box/ladder results screen reads: whether a load is running.
 */
interface BoxLadderResultsEvent {
    val isLoading: Boolean
}

data class BoxLadderResultsState(override val isLoading: Boolean = false) : BoxLadderResultsEvent
