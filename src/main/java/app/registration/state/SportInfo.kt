/*
 * Read-only view of optional padel and tennis data.
 */
package app.registration.state

import com.quadevik.domain.entities.sport.Padel
import com.quadevik.domain.entities.sport.Tennis

interface SportInfo {
    val padel: Padel?
    val tennis: Tennis?
}
