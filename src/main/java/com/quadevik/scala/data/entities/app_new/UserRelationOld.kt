/*
 * Relation states between two users, each with a numeric code; from() maps a code back to its
 * state, and null gives NONE.
 */
package com.quadevik.scala.data.entities.app_new

enum class UserRelationOld constructor(var value: Int) {
    NONE(0),
    INVITE_INCOME(10),
    INVITE_OUTCOME(20),
    CONNECTED(30),
    BLOCKED(40);

    companion object {
        fun from(value: Int?): UserRelationOld {
            if (value != null) {
                // first throws NoSuchElementException when no constant has the code, e.g. 15.
                return UserRelationOld.values().first { it.value == value }
            } else {
                return NONE
            }
        }
    }
}
