/*
 * Mutable holder for tennis and padel data; both stay null until set.
 */
package app.registration.state

import com.quadevik.domain.entities.sport.Padel
import com.quadevik.domain.entities.sport.Tennis

data class SportState (
    override var tennis: Tennis? = null,
    override var padel: Padel? = null,
): SportInfo
