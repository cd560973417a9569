/*
 * Immutable landing-screen state holding the input values, the scene transition, the loading
 * display and the login button; changes are made by copying it.
 */
package landing

import com.quadevik.presentation.widgets.input.InputValue

data class LandingState(override val email: InputValue = InputValue(),
                        override val password: InputValue = InputValue(),
                        override val resetPassword: InputValue = InputValue(),
                        override val sceneState: LandingSceneState = LandingSceneState(LandingTransitionState.COMPLETED, LandingScene.START, LandingScene.START),
                        val title: String = "",
                        override val isLoading: Boolean = false,
                        val loadingMessage: String = "",
                        override val loginButtonText: String = "",
                        override val loginButtonDrawableID: Int = -1) : LandingStateContract
