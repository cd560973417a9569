/*
 * Read-only landing state that LandingState implements, leaving out its title and loading message.
 */
package landing

import com.quadevik.presentation.widgets.input.InputValue

@Suppress("PropertyName")
interface LandingStateContract {

    val email: InputValue
    val password: InputValue
    val resetPassword: InputValue
    val loginButtonText: String
    val loginButtonDrawableID: Int
    val sceneState: LandingSceneState
    val isLoading: Boolean
}
