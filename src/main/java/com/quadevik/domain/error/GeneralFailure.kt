/*
 * Failure for an outdated app, carrying the minimum AppVersion and no message.
 */
package com.quadevik.domain.error

import com.quadevik.domain.datatypes.AppVersion

sealed class GeneralFailure(message: String = "") : Failure(message) {
    class DeprecatedAppVersion(val minAppVersion: AppVersion) : GeneralFailure()
}
