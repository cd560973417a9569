/*
 * Wraps one open match as a single use case input.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.OpenMatch

data class OpenMatchParams(val match: OpenMatch)
