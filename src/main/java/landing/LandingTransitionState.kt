/*
 * Progress of a scene change: withScene sets STARTED, and LandingState's default uses COMPLETED.
 */
package landing

enum class LandingTransitionState {
    STARTED, IN_TRANSITION, COMPLETED
}
