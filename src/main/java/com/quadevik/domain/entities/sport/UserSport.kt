/*
 * Holds a user's optional tennis and padel entries, and either one may be null.
 */
package com.quadevik.domain.entities.sport

data class UserSport(
    val tennis: Tennis?,
    val padel: Padel?,
)
