/*
 * Names the landing screens; a scene state stores a previous one and a current one.
 */
package landing

enum class LandingScene {
    START, LOGIN, LOGIN_FULL, FORGOT_PASSWORD, FORGOT_PASSWORD_FULL
}
