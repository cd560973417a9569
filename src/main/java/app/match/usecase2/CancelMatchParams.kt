/*
 * Wraps one open match; as a data class it is compared by value.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.OpenMatch

data class CancelMatchParams(val match: OpenMatch)
