/*
 * Records a move from one landing scene to another and how far that move has got.
 */
package landing

data class LandingSceneState(val transitionState: LandingTransitionState,
                             val previous: LandingScene,
                             val current: LandingScene)
