package com.quadevik.domain.datatypes

/**
 * Construction checks nothing; call validate() to check it is filled in and well formed.
 */
data class Email(
    val value: String
)
