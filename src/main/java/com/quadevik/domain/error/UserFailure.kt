/*
 * User failures; HoldAnonymousUser keeps the anonymous name and, as a data class, compares by it.
 */
package com.quadevik.domain.error

sealed class UserFailure(message: String = "") : Failure.FeatureFailure(message) {
    object HoldCurrentUser : UserFailure()
    data class HoldAnonymousUser(val anonymousName: String) : UserFailure()
}
