package com.quadevik.domain.entities.chats

enum class Role(var value: String) {
    ADMIN("admin"),
    USER("user");

    companion object {
        // A missing value means a plain user; an unrecognised one throws.
        fun from(value: String?): Role {
            return value?.let {
                // first throws NoSuchElementException here; matching is exact and case-sensitive.
                values().first { it.value == value }
            } ?: USER
        }
    }
}
