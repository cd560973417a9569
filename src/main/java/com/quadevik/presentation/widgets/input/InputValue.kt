/*
 * Holds an input field's editable text, error, hint, input kind and password-toggle flag.
 */
package com.quadevik.presentation.widgets.input

data class InputValue(
    var text: String = "",
    var error: String? = null,
    var hint: String? = null,
    var inputType: InputValueType? = null,
    var showPasswordToggle: Boolean = false
)
