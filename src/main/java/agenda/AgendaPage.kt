package agenda

/**
 * The agenda's tabs, in tab order; an intent carries the page as its ordinal.
 */
enum class AgendaPage {
    PLANNED,
    INVITES
}
