package app.photopick

/**
 * The state of ScalaViewModel, which only forwards notifications and keeps no screen state.
 */
sealed class ScalaViewState {
    object Default : ScalaViewState()
}
