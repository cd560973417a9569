/*
 * Wraps an autocomplete text field and an arrow icon into a dropdown picker that tracks the
 * selected item index and reports picks and emptied text to a DropDownListener. The init block
 * inflates the binding, backs the field's suggestions with an ArrayAdapter, and wires the text and
 * item-click callbacks. After that, setItems, removeItem and clear reshape the items list and the
 * adapter. selectedItemPosition is shared state: an item click resolves it by case-insensitive
 * text match, setSelectedItemPosition sets it directly, and -1 means nothing is selected. A nested
 * adapter and filter narrow a string list by case-insensitive substring and show the row at the
 * selected index in a heavier font.
 */
package com.quadevik.presentation.widgets

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.WidgetDropDownBinding
import app.ui.support.AnimationUtils
import com.quadevik.presentation.R
import java.util.Locale

class DropDownWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG: String = DropDownWidget::class.java.simpleName

    /**
     * Only setState changes this, and applyState maps each value to collapse or expand.
     */
    private var state: State = State.STATE_COLLAPSED
    /**
     * Index into items. It starts at 0 and becomes -1 after clear or after an out-of-range
     * setSelectedItemPosition.
     */
    private var selectedItemPosition = 0

    private var listener: DropDownListener? = null

    private var dropDownBinding: WidgetDropDownBinding? = null
    private lateinit var adapter: ArrayAdapter<String>
    private var items: MutableList<String>  = ArrayList()

    init {
        dropDownBinding = WidgetDropDownBinding.inflate(LayoutInflater.from(context),this)
        initAttributes(attrs)

        adapter = ArrayAdapter(context, R.layout.popup_item, items)
        // A threshold of 1 lets suggestions appear as soon as a single character is typed.
        dropDownBinding?.dropDownInput!!.setThreshold(1)
        dropDownBinding?.dropDownInput!!.setAdapter(adapter)
        dropDownBinding?.dropDownInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires only when the field holds no text after the change.
                if (s.isNullOrEmpty()) listener?.onEmptyEditText()
            }

        })
        // The log line below also calls setSelectedItem, which updates selectedItemPosition as a
        // side effect. The callback's own call then searches the same list and returns the same
        // index.
        dropDownBinding?.dropDownInput!!.setOnItemClickListener { parent, view, position, id ->
            val choosedValue = parent?.getItemAtPosition(position).toString()
            Log.d(TAG, "Adapter Pos:-> ${parent?.getItemAtPosition(position)}")
            Log.d(TAG, "onItemClickListener -> position: ${setSelectedItem(choosedValue)}")
            // Writing the chosen text back fires the text watcher, but it does not notify because
            // the text is non-empty.
            dropDownBinding?.dropDownInput!!.setText(choosedValue)
            listener?.onChoseItem(choosedValue, setSelectedItem(choosedValue))
        }
    }


    interface DropDownListener {
        fun onChoseItem(item: String, position: Int)
        fun onEmptyEditText()
    }

    enum class State {
        STATE_COLLAPSED,
        STATE_EXPANDED;
    }

    private fun applyState(){
        when (state){
            State.STATE_COLLAPSED -> collapse()
            State.STATE_EXPANDED -> expand()
        }
    }

    private fun collapse(){
    }

    private fun expand(){
        // Turns the arrow from 0 to -180 degrees so it points the opposite way.
        AnimationUtils.animateRotation(dropDownBinding?.arrowIcon, 0f, -180f )
    }

    private fun initAttributes(attrs: AttributeSet?){
        // The styled attributes are obtained and recycled right away, and no value is read from
        // them.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownWidget)

        typedArray.recycle()
    }

    /**
     * Returns the item position of the current selection
     */
    fun getSelectedItemPosition(): Int { return selectedItemPosition }

    fun getState(): State { return state }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Removes an Item from the Dropdown list
     * If the removed Item is the selected one, the first Item will be selected by default
     */
    fun removeItem(itemPosition: Int) {
        // Only indices below the list size pass this check.
        if(itemPosition < items.size){
            adapter.remove(items[itemPosition])
            items.removeAt(itemPosition)
            // Keeps the selection on the same item. For example, with index 3 selected, removing
            // index 1 shifts the selection to 2. Removing the selected item resets it to 0, and
            // removing a later item leaves it unchanged.
            if(selectedItemPosition == itemPosition)
                selectedItemPosition = 0
            else if(selectedItemPosition > itemPosition)
                selectedItemPosition--
        }
    }

    /**
     * Sets a list of Strings as dropdown list items
     */
    fun setItems(items: MutableList<String>) {
        setItems(items, 0)
    }

    fun setListener(listener: DropDownListener?) {
        this.listener = listener
    }

    private fun setSelectedItem(item: String): Int {
        // Takes the first case-insensitive match, so "red" matches "Red". If nothing matches, the
        // previous selectedItemPosition is kept and returned.
        for (i in 0 until items.size){
            if (item.equals(items[i], ignoreCase = true)){
                selectedItemPosition = i
                break
            }
        }

        return selectedItemPosition
    }

    /**
     * Change the selected item
     */
    fun setSelectedItemPosition(itemPosition: Int) {
        // Example with 3 items: 2 selects and shows items[2], while 3 or -1 stores -1 and empties
        // the field. Emptying the field goes through the text watcher, which may call
        // onEmptyEditText.
        if(itemPosition in 0 until items.size){
            selectedItemPosition = itemPosition
            dropDownBinding?.dropDownInput!!.setText(items[selectedItemPosition])
        }else{
            selectedItemPosition = -1
            dropDownBinding?.dropDownInput!!.setText(null)
        }
    }

    fun setState(state: State){
        this.state = state
        applyState()
    }

    /**
     * Each toggle goes through setState, so applyState runs for the new state.
     */
    private fun switchState(){
        if(state == State.STATE_COLLAPSED)
            setState(State.STATE_EXPANDED)
        else if(state == State.STATE_EXPANDED)
            setState(State.STATE_COLLAPSED)
    }

    /**
     * Sets a list of Strings as dropdown list items; the given position is not applied
     */
    fun setItems(items: MutableList<String>, itemPosition: Int) {
        // The new list replaces the one that removeItem and setSelectedItem search. The adapter is
        // then cleared and refilled with its entries.
        this.items = items
        adapter.clear()
        adapter.addAll(this.items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Resets the selection to -1, empties the field, hides the arrow, and empties both the items
     * list and the adapter. Nothing in this class makes the arrow visible again.
     */
    fun clear(){
        selectedItemPosition = -1
        dropDownBinding?.dropDownInput!!.setText(null)
        dropDownBinding?.arrowIcon!!.visibility = View.GONE
        items.clear()
        adapter.clear()
    }

    /**
     * getCount and getView read filteredData rather than the ArrayAdapter's own storage.
     * filteredData starts as the full list and is replaced by DropDownFilter results.
     */
    inner class PopUpListAdapter(
        context: Context, resource: Int,
        private var mPopUpItems: List<String>?
        ) : ArrayAdapter<String>(context, resource), Filterable {
        private var filteredData: List<String>? = mPopUpItems

        override fun getCount(): Int {
            return filteredData?.size ?: 0
        }

        override fun getFilter(): Filter {
            return DropDownFilter(mPopUpItems!!, this)
        }

        fun getFilteredData(): List<String>? {
            return filteredData
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.popup_item, parent, false)
            val textView = view.findViewById<TextView>(R.id.item_tv)
            val currentItem = filteredData?.get(position) ?: ""
            textView.text = currentItem
            // The row whose index equals the outer selectedItemPosition gets the 700-weight font,
            // and every other row gets the 500-weight font. The index is compared against
            // positions in the filtered list.
            if (selectedItemPosition == position) {
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.museo_sans_700)
            } else {
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.museo_sans_500)
            }
            return view
        }

        /**
         * Unlike setFilteredData below, this also notifies, so the list redraws at once.
         */
        fun setFilterData(list: List<String>) {
            filteredData = list
            notifyDataSetChanged()
        }

        fun setFilteredData(filteredData: List<String>?) {
            // Only stores the list, so the change shows on the next notify.
            this.filteredData = filteredData
        }

        fun setPopUpItems(popUpItems: List<String>?) {
            mPopUpItems = popUpItems
            notifyDataSetChanged()
        }
    }

    /**
     * Filters against the list fixed at construction and pushes each result into the given
     * adapter.
     */
    class DropDownFilter(val list: List<String>, private val adapter: PopUpListAdapter): Filter(){
        private val filterList: MutableList<String> = ArrayList()

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A non-empty constraint keeps items containing it case-insensitively, so "an" keeps
            // "Banana" and "Mango". A null or empty constraint returns the whole list.
            if(constraint != null && constraint.isNotEmpty()){
                // filterList is reused across calls and cleared first, so results.values refers to
                // the same list object each time.
                filterList.clear()
                for (i in list.indices){
                    val currentItem = list[i].lowercase(Locale.getDefault())
                    val text = constraint.toString().lowercase(Locale.getDefault())
                    if (currentItem.contains(text)){
                        filterList.add(list[i])
                    }
                }
                results.values = filterList
                results.count = filterList.size
            } else {
                results.values = list
                results.count = list.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            @Suppress("UNCHECKED_CAST")
            val filtered = results.values as? List<String>
            if (filtered != null) {
                adapter.setFilterData(filtered)
            }
        }
    }
}
