/*
 * Immutable holder like LtaParams, but without a client secret field.
 */
package app.auth

data class UstaParams(
    val clientId: String,
    val redirectUri: String,
    val code: String,
    val grantType: String,
)
