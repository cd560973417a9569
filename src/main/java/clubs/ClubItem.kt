/*
 * One list row: its type picks the view, and its label or club fills it.
 */
package clubs

import com.quadevik.domain.entities.places.Club

data class ClubItem(
    val type: ClubItemType,
    val label: String? = null,
    val placeId: String? = null,
    val club: Club? = null
)
