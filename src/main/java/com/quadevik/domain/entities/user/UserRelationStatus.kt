package com.quadevik.domain.entities.user

/**
 * How a user stands to the signed-in user: the user itself, a connection, an invite either way,
 * none, or a player without an account.
 */
enum class UserRelationStatus {
    NONE,
    CURRENT,
    CONNECTED,
    INVITE_INCOME,
    INVITE_OUTCOME,
    ANONYMOUS
}
