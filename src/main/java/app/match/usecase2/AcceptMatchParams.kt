/*
 * Carries the whole open match rather than only its id.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.OpenMatch

data class AcceptMatchParams(val match: OpenMatch)
