/*
 * Kinds of agenda rows; each ordinal doubles as the adapter's view type.
 */
package agenda

enum class AgendaItemType {

    LABEL,
    PREVIEW,
    CREATE_NEW_GAME,
    MATCH_SCHEDULED_SINGLE,
    MATCH_SCHEDULED_DOUBLE,
    MATCH_OUTBOX,
    MATCH_INBOX,
    MATCH_CLOSED_SINGLE,
    MATCH_CLOSED_DOUBLE,
    MATCH_CLOSED_SINGLE_LEAGUE,
    MATCH_CLOSED_DOUBLE_LEAGUE
}
