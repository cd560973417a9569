/*
 * Lists input field kinds, and gives each one a stable integer code.
 */
package com.quadevik.presentation.widgets.input

enum class InputValueType(val value: Int) {
    TEXT(0),
    TEXT_CAP_SENTENCES(1),
    EMAIL(2),
    PASSWORD(3),
    NUMBER(4);

    companion object {
        /**
         * Any code outside 0..4, such as 7 or -1, falls back to TEXT rather than failing.
         */
        fun from(value: Int): InputValueType = when (value) {
            TEXT.value -> TEXT
            TEXT_CAP_SENTENCES.value -> TEXT_CAP_SENTENCES
            EMAIL.value -> EMAIL
            PASSWORD.value -> PASSWORD
            NUMBER.value -> NUMBER
            else -> TEXT
        }
    }
}
