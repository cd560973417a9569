/*
 * Immutable holder for client ID and secret, redirect URI, code and grant type.
 */
package app.auth

@Suppress("SpellCheckingInspection")
data class LtaParams(
    val clientId: String,
    val clientSecret: String,
    val redirectUri: String,
    val code: String,
    val grantType: String,
)
