/*
 * Holds only the loading flag that LoadingState requires, which defaults to false.
 */
package rating

data class ChooseRatingState(
    override val loading: Boolean = false,
) : LoadingState
