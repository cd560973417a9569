/*
 * Draws rows the same way in the closed spinner and in its drop-down through row. row reuses a
 * given TextView or builds one with 8 dp padding, then sets the sport's label and puts its icon at
 * the start.
 */
package sports

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.helpers.dpToPx

/** Shows each sport as its icon followed by its name, in the spinner and in its drop-down list. */
class SportSpinnerAdapter(context: Context, items: List<SportItem>) : ArrayAdapter<SportItem>(context, 0, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = row(position, convertView)

    private fun row(position: Int, convertView: View?): View {
        val padding = context.dpToPx(8)
        // A convertView that is not a TextView is dropped, and a fresh view is built instead.
        val view = convertView as? TextView ?: TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            compoundDrawablePadding = padding
            gravity = Gravity.CENTER_VERTICAL
        }
        // The !! throws if the adapter holds a null at this position.
        val item = getItem(position)!!
        view.text = item.label
        // Resource id 0 for the top, end and bottom sides leaves them empty, so a reused row shows
        // only the current icon.
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
        return view
    }
}
