/*
 * Token and remote-config failures; unlike other feature failures, a message is mandatory.
 */
package com.quadevik.domain.error

sealed class FirebaseFailure(message: String) : Failure.FeatureFailure(message) {
    class GetTokenFailure(message: String) : FirebaseFailure(message)
    class GetRemoteConfigFailure(message: String) : FirebaseFailure(message)
}
