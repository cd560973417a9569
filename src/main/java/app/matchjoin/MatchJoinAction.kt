/*
 * Enumerates four actions: joining, or one of three waiting-list variants.
 */
package app.matchjoin

enum class MatchJoinAction {
    JOIN,
    ADD_TO_WAITING_LIST,
    ADD_TO_WAITING_LIST_LADDER,
    ADD_TO_WAITING_LIST_BOX
}
