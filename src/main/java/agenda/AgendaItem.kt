/*
 * One agenda row: its type, plus an optional label or match.
 */
package agenda

import com.quadevik.domain.entities.match.IMatch

data class AgendaItem constructor(
    val type: AgendaItemType,
    val label: String? = null,
    val match: IMatch? = null
)
