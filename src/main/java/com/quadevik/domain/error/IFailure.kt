package com.quadevik.domain.error

/**
 * Every failure a Result2 can carry; the message is empty where a failure carries no text.
 */
interface IFailure {
    val errorMessage: String
}
