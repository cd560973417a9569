/*
 * Shows a horizontal row of date choices (a today cell, day cells and a final "more" cell),
 * highlights one of them and reports taps to a listener. The highlighted item is tracked by
 * adapter position in selectedDate, and previousDate keeps the position to fall back to. Each
 * holder compares its bound position with selectedDate to pick its colours and background. A tap
 * moves the selection and rebinds the old and new cells. setCurrentDate sets the starting
 * selection after the items are loaded. setPreviousSelectedDate rolls the selection back.
 */
package com.quadevik.presentation.widgets.match.choosedate

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter

class ChooseDateAdapter: BaseListAdapter<DateOption, RecyclerView.ViewHolder>() {
    /**
     * Receives taps: onDateItemClick for today or day cells, onPickDateItemClick for the "more"
     * cell; when null, taps still move the highlight.
     */
    var listener: AdapterListener? = null
    /**
     * Adapter position of the highlighted cell. It is -1 before any choice and -2 when
     * setCurrentDate got no date; neither matches a real position, so nothing is highlighted.
     */
    private var selectedDate: Int = -1
    /**
     * Position to restore through setPreviousSelectedDate; a tap copies the old selectedDate here
     * before moving it.
     */
    private var previousDate: Int = -1

    inner class TodayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val todayTv: TextView = itemView.findViewById(R.id.todayTv)

        fun setData(dateOption: DateOption, position: Int) {
            itemView.isEnabled = dateOption.isAvailable
            // Unavailable dates are disabled and drawn at half opacity, but the highlight and
            // click logic below still runs for them.
            itemView.alpha = if (dateOption.isAvailable) 1f else 0.5f

            if (selectedDate == position) {
                todayTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemView.setBackgroundResource(R.drawable.bg_primary_circle)
            } else {
                todayTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorText))
                itemView.setBackgroundResource(R.drawable.bg_white_circle_selector)
            }
            // An already selected cell gets no click listener, so tapping it again neither rebinds
            // nor calls the listener.
            if (selectedDate == position) {
                itemView.setOnClickListener(null)
            } else {
                // The lambda captures the position from bind time; because rebinding replaces it,
                // the value tracks the holder's current position.
                itemView.setOnClickListener {
                    previousDate = selectedDate
                    selectedDate = position
                    // This skips the -1 and -2 sentinels. Example: selection 1, tap at 2 sets
                    // previousDate=1 and selectedDate=2, then rebinds cells 1 and 2.
                    if (previousDate >= 0) {
                        notifyItemChanged(previousDate)
                    }
                    notifyItemChanged(selectedDate)
                    listener?.onDateItemClick(dateOption, position)
                }
            }
        }
    }

    inner class DayItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val weekDayTv: TextView = itemView.findViewById(R.id.weekDayTv)
        private val monthDayTv: TextView = itemView.findViewById(R.id.monthDayTv)

        /**
         * Same selection and click flow as TodayItemViewHolder, plus the weekday and day-of-month
         * labels.
         */
        fun setData(dateOption: DateOption, position: Int) {
            itemView.isEnabled = dateOption.isAvailable
            itemView.alpha = if (dateOption.isAvailable) 1f else 0.5f

            weekDayTv.text = dateOption.dayOfWeek
            monthDayTv.text = dateOption.dayOfMonth
            if (selectedDate == position) {
                weekDayTv.setTextColor(ContextCompat.getColor(weekDayTv.context, R.color.white))
                monthDayTv.setTextColor(ContextCompat.getColor(monthDayTv.context, R.color.white))
                itemView.setBackgroundResource(R.drawable.bg_primary_circle)
            } else {
                weekDayTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorText))
                monthDayTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorText))
                itemView.setBackgroundResource(R.drawable.bg_white_circle_selector)
            }
            if (selectedDate == position) {
                itemView.setOnClickListener(null)
            } else {
                itemView.setOnClickListener {
                    previousDate = selectedDate
                    selectedDate = position
                    if (previousDate >= 0) {
                        notifyItemChanged(previousDate)
                    }
                    notifyItemChanged(selectedDate)
                    listener?.onDateItemClick(dateOption, position)
                }
            }
        }
    }

    inner class MoreItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val moreIv: ImageView = itemView.findViewById(R.id.moreIv)

        /**
         * Unlike the other holders, this one never changes enabled state or alpha, so the "more"
         * cell is always tappable.
         */
        fun setData(dateOption:DateOption, position: Int) {
            if (selectedDate == position) {
                moreIv.setColorFilter(ContextCompat.getColor(moreIv.context, R.color.white_86_opacity), PorterDuff.Mode.SRC_ATOP)
                itemView.setBackgroundResource(R.drawable.bg_primary_circle)
            } else {
                moreIv.setColorFilter(ContextCompat.getColor(moreIv.context, R.color.colorText), PorterDuff.Mode.SRC_ATOP)
                itemView.setBackgroundResource(R.drawable.bg_white_circle_selector)
            }
            // The listener stays even when this cell is selected, so every tap calls
            // onPickDateItemClick again.
            itemView.setOnClickListener {
                previousDate = selectedDate
                selectedDate = position
                if (previousDate >= 0) {
                    notifyItemChanged(previousDate)
                }
                notifyItemChanged(selectedDate)
                listener?.onPickDateItemClick()
            }
        }
    }

    /**
     * The enum ordinal is the view type, which onCreateViewHolder maps back to a holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TodayItemViewHolder) {
            holder.setData(getItem(position), position)
        } else if (holder is DayItemViewHolder) {
            holder.setData(getItem(position), position)
        } else if(holder is MoreItemViewHolder) {
            holder.setData(getItem(position), position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DateOptionType.TYPE_TODAY.ordinal) {
            return TodayItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_choose_date_today, parent, false)
            )
        } else if(viewType == DateOptionType.TYPE_DAY.ordinal) {
            return DayItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_choose_date_day, parent, false)
            )
        } else if(viewType == DateOptionType.TYPE_MORE.ordinal) {
            return MoreItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_choose_date_more, parent, false)
            )
        } else {
            // Reached only if DateOptionType has a constant that none of the branches above
            // handles.
            throw RuntimeException("${TAG}: unknown viewType: $viewType")
        }
    }

    /**
     * Call this after the items are set, because it scans them; currentDateMs is not used.
     */
    fun setCurrentDate(currentDate: String?, currentDateMs: Long?) {
        if (! TextUtils.isEmpty(currentDate)) {
            // find for the date in all Dates(exclude More item)
            for (position in 0 until items.size) {
                val dateOption = items[position]
                if (dateOption.type != DateOptionType.TYPE_MORE) {
                    // Compares the string value case-insensitively, and the first match wins.
                    if (dateOption.value.equals(currentDate, ignoreCase = true)) {
                        selectedDate = position
                        previousDate = position

                        break
                    }
                }
            }

            // The fallback runs only while selectedDate is still -1. It selects the last position,
            // which is expected to be the "more" cell. Example: four items with no match gives
            // selectedDate 3.
            if (selectedDate == -1) {
                // The date not available in Dates(exclude More item)
                // move the selected date to More item
                previousDate = itemCount - 1
                selectedDate = itemCount - 1
            }
        } else {
            // if missing current date, select nothing
            selectedDate = -2
            previousDate = -2
        }
        // Both fields may have changed, so every cell is rebound instead of notifying single
        // positions.
        notifyDataSetChanged()
    }

    /**
     * Restores the selection held before the last tap. previousDate then becomes -1, so a second
     * call in a row clears the highlight.
     */
    fun setPreviousSelectedDate() {
        selectedDate = previousDate
        previousDate = -1
        notifyDataSetChanged()
    }

    interface AdapterListener {
        fun onDateItemClick(dateOption: DateOption, position: Int)
        fun onPickDateItemClick()
    }
}
