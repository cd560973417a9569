package app.main

/**
 * What MainActivity observes of MainViewModel's state (MainState).
 */
interface MainViewState
