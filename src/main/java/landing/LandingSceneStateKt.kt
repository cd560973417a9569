package landing

// Starts a transition from the current scene to the given one.
fun LandingSceneState.withScene(scene: LandingScene): LandingSceneState =
        LandingSceneState(LandingTransitionState.STARTED, this.current, scene)

/**
 * Keeps both scenes; only the phase changes, e.g. STARTED to COMPLETED.
 */
fun LandingSceneState.withTransitionState(landingTransitionState: LandingTransitionState): LandingSceneState =
        copy(transitionState = landingTransitionState)
