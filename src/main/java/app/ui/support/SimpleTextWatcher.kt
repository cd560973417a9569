/*
 * Empty defaults for the before- and after-change callbacks leave only onTextChanged for
 * implementers to write.
 */
package app.ui.support

import android.text.Editable
import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
