package rating

/**
 * What the rating dialog shows of its view model: whether a save is running.
 */
interface LoadingState {
    val loading: Boolean
}
