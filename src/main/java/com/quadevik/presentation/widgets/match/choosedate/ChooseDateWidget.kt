/*
 * Lets the user choose a match date and a start and end time, then reports each change to a
 * ChoseDateListener. A ten-cell grid offers today, the next eight days and one extra entry. A
 * DatePickerDialog covers later dates, limited to 90 days or to a maximum set by the caller. Two
 * TimePickers are shown one at a time by tapping their labels. Moving the start time pushes the
 * end picker one hour later. Time labels are parsed back into Calendars by setMatchSettleTime, so
 * labels and parse patterns must follow the same device 12/24-hour setting. setMatch,
 * setMatchDraft and setMaxDateTimeMillis prefill or limit the widget after construction.
 */
package com.quadevik.presentation.widgets.match.choosedate

import android.app.DatePickerDialog
import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DateTimeRangeBinding
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.presentation.R
import app.settings2.AppState
import app.settings2.DateUtils2
import app.spacing.SpacingItemDecoration
import app.ui.support.DisplayUtils
import app.ui.helpers.hideView
import app.ui.helpers.showView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements the adapter's listener so that grid taps come back here through onDateItemClick and
 * onPickDateItemClick.
 */
class ChooseDateWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChooseDateAdapter.AdapterListener {

    companion object {
        private val TAG: String = ChooseDateWidget::class.java.simpleName

        /**
         * setTimeRange accepts seekbar values only within these inclusive bounds.
         */
        private const val TIME_SEEK_BAR_MIN = 0
        private const val TIME_SEEK_BAR_MAX = 36
    }

    private var chooseDateBinding: DateTimeRangeBinding
    private lateinit var dateAdapter: ChooseDateAdapter

    /**
     * Stays null until setMaxDateTimeMillis is called; after that it caps both the grid and the
     * dialog.
     */
    private var maxDateTimeMillis: Long? = null

    /**
     * Stored as "yyyy-MM-dd"; an empty or null value means no date has been chosen.
     */
    private var date: String? = null
    private var timeStart: String? = null
    private var timeEnd: String? = null
    /**
     * At most one of these two flags is true, matching the single time picker that is visible.
     */
    private var isStartTime: Boolean = false
    private var isEndTime: Boolean = false

    private var listener: ChoseDateListener? = null

    /**
     * Filled once in initDateAdapter with ten entries; setMaxDateTimeMillis later changes their
     * availability in place.
     */
    private var dateOptions: MutableList<DateOption> = ArrayList(10)

    init {
        val inflater = LayoutInflater.from(context)
        // The binding is inflated into this layout and must be assigned before initDateAdapter,
        // which uses dateList.
        chooseDateBinding = DateTimeRangeBinding.inflate(inflater, this)
        initDateAdapter()

        chooseDateBinding.timeRangeSeekbar.setOnRangeSeekbarChangeListener { _, _ -> }

        // Opening the start picker closes the end picker and clears isEndTime, so the next tap on
        // the end label opens it instead of closing it.
        chooseDateBinding.startTime.setOnClickListener{
            isStartTime = if(!isStartTime){
                chooseDateBinding.startTimePicker.showView()
                chooseDateBinding.endTimePicker.hideView()
                isEndTime = false
                true
            } else {
                chooseDateBinding.startTimePicker.hideView()
                false
            }
        }

        chooseDateBinding.endTime.setOnClickListener{
            isEndTime = if(!isEndTime){
                chooseDateBinding.endTimePicker.showView()
                chooseDateBinding.startTimePicker.hideView()
                isStartTime = false
                true
            } else {
                chooseDateBinding.endTimePicker.hideView()
                false
            }
        }
        // The device 12/24-hour setting picks the picker mode here, and it is checked again
        // wherever labels are built or parsed.
        if (DateFormat.is24HourFormat(context)) {
            chooseDateBinding.startTimePicker.setIs24HourView(true)
            chooseDateBinding.endTimePicker.setIs24HourView(true)
        } else {
            chooseDateBinding.startTimePicker.setIs24HourView(false)
            chooseDateBinding.endTimePicker.setIs24HourView(false)
        }
        // Starting labels come from the start picker's current time. For example, 14:05 reads "14
        // : 05" and "15 : 05" on a 24-hour device, or "02 : 05 PM" and "03 : 05 PM" otherwise;
        // hour 0 reads "12 : 05 AM".
        val hour = chooseDateBinding.startTimePicker.hour
        val min = chooseDateBinding.startTimePicker.minute
        var hours12 = if (hour > 11) hour - 12 else hour
        val hours: Any = if (hours12 < 10) "0$hours12" else hours12
        val minutes: Any = if (min < 10) "0$min" else min
        if (DateFormat.is24HourFormat(context)) {
            chooseDateBinding.startTime.text =
                "${if (hour < 10) "0$hour" else hour} : $minutes"
            chooseDateBinding.endTime.text =
                "${if (hour + 1 < 10) "0${hour + 1}" else hour + 1} : $minutes"
        } else {
            chooseDateBinding.startTime.text =
                "${if (hours == "00") (if (hour == 0) 12 else hour) else hours} : $minutes ${amPM(hour)}"
            // the end is one hour later on the 12-hour clock, where hour 0 reads as 12
            hours12 = (hour + 1) % 12
            if (hours12 == 0) {
                hours12 = 12
            }
            chooseDateBinding.endTime.text =
                "${if (hours12 < 10) "0$hours12" else hours12} : $minutes ${amPM((hour + 1) % 24)}"
        }

        // The end picker's hour is the hour parsed from the end label plus one, wrapped by % 24,
        // and its minute is the parsed minute.
        chooseDateBinding.endTimePicker.hour = (setMatchSettleTime(chooseDateBinding.endTime.text.toString())[Calendar.HOUR_OF_DAY]+1) % 24
        chooseDateBinding.endTimePicker.minute = setMatchSettleTime(chooseDateBinding.endTime.text.toString())[Calendar.MINUTE]

        // On a start change, the start label is rebuilt, the end picker moves to one hour later
        // with the same minute, and the listener gets padded 24-hour values: 9:05 is sent as
        // "09:05".
        chooseDateBinding.startTimePicker.setOnTimeChangedListener { picker, hour, min ->
            var hours12 = hour
            if (hours12 > 11) {
                hours12 -= 12
            }
            val hours: Any = if (hours12 < 10) "0$hours12" else hours12
            val minutes: Any = if (min < 10) "0$min" else min

            if (DateFormat.is24HourFormat(context)) {
                chooseDateBinding.startTime.text =
                    "%02d : %02d".format(Locale.ROOT, hour, min)
            } else {
                chooseDateBinding.startTime.text =
                    "${if (hours == "00") (if (hour == 0) 12 else hour) else hours} : $minutes ${amPM(hour)}"
            }

            // This string is built without the label's spaces, so it follows the "HH:mm" or "hh:mm
            // a" shape that setMatchSettleTime parses, for example "02:05 PM" for 14:05.
            val startLocal = if (DateFormat.is24HourFormat(context)) {
                "$hour:$min"
            } else {
                "$hours:$minutes ${amPM(hour)}"
            }

            // The wrap by % 24 sends a start at 23:30 to an end at 00:30.
            chooseDateBinding.endTimePicker.hour = (setMatchSettleTime(startLocal)[Calendar.HOUR_OF_DAY] + 1) % 24
            chooseDateBinding.endTimePicker.minute = setMatchSettleTime(startLocal)[Calendar.MINUTE]

            // The end value is read back from the end picker after it has just been moved.
            listener?.onMatchTimeChanged(
                "%02d:%02d".format(Locale.ROOT, hour, min),
                "%02d:%02d".format(Locale.ROOT, chooseDateBinding.endTimePicker.hour, chooseDateBinding.endTimePicker.minute)
            )
        }
        // An end change relabels only the end and reports it with the start picker's current time,
        // and the start picker is left as it is.
        chooseDateBinding.endTimePicker.setOnTimeChangedListener { picker, hour, min ->
            var hours12 = hour
            if (hours12 > 11) {
                hours12 -= 12
            }
            val hours: Any = if (hours12 < 10) "0$hours12" else hours12
            val minutes: Any = if (min < 10) "0$min" else min
            if (DateFormat.is24HourFormat(context)) {
                chooseDateBinding.endTime.text =
                    "%02d : %02d".format(Locale.ROOT, hour, min)
            } else {
                chooseDateBinding.endTime.text =
                    "${if (hours == "00") (if (hour == 0) 12 else hour) else hours} : $minutes ${amPM(hour)}"
            }
            listener?.onMatchTimeChanged(
                "%02d:%02d".format(Locale.ROOT, chooseDateBinding.startTimePicker.hour, chooseDateBinding.startTimePicker.minute),
                "%02d:%02d".format(Locale.ROOT, hour, min)
            )
        }
    }

    /**
     * Takes a 24-hour hour, whatever the parameter name says: 0–11 give "AM" and 12–23 give "PM",
     * so amPM(12) is "PM" and amPM(0) is "AM".
     */
    private fun amPM(hours12: Int): String {
        return if (hours12 == 0) {
            "AM"

        } else {
            if (hours12 > 11) {
                "PM"
            } else {
                "AM"
            }
        }
    }

    /**
     * Labels are shown exactly as passed in, and the pickers are set from the same strings parsed
     * back, so the strings must match the device time pattern.
     */
    private fun fillViews(timeStart: String, timeEnd: String) {
        chooseDateBinding.startTime.text = timeStart
        chooseDateBinding.endTime.text = timeEnd

        chooseDateBinding.startTimePicker.hour = setMatchSettleTime(timeStart)[Calendar.HOUR_OF_DAY]

        chooseDateBinding.startTimePicker.minute = setMatchSettleTime(timeStart)[Calendar.MINUTE]

        chooseDateBinding.endTimePicker.hour = setMatchSettleTime(timeEnd)[Calendar.HOUR_OF_DAY]
        chooseDateBinding.endTimePicker.minute = setMatchSettleTime(timeEnd)[Calendar.MINUTE]

        // The date label and the grid highlight both follow the stored date; with no date, the
        // adapter receives null millis.
        if(!TextUtils.isEmpty(date)){
            chooseDateBinding.dateValue.text =
                AppState.formatDisplayDate(date, false, false)
        }

        if(!TextUtils.isEmpty(date)){
            setCurrentDate(date, AppState.parseDateToMillis(date, false))
        } else {
            setCurrentDate(date, null)
        }
    }

    private fun initDateAdapter() {
        val dateTimeCalendar = Calendar.getInstance()
        // The Kotlin indexed set calls Calendar.set(year, month, day, 0, 0, 0), moving the
        // calendar to local midnight today; the next line clears the milliseconds.
        dateTimeCalendar[
                dateTimeCalendar[Calendar.YEAR],
                dateTimeCalendar[Calendar.MONTH],
                dateTimeCalendar[Calendar.DAY_OF_MONTH],
                0, 0
        ] = 0
        dateTimeCalendar[Calendar.MILLISECOND] = 0

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dayOfWeek = SimpleDateFormat("E", Locale.getDefault())
        val dayOfMonth = SimpleDateFormat("d", Locale.getDefault())

        // Today's entry carries only the ISO value. The day entries also carry a short weekday and
        // a day-of-month label.
        val option = DateOption(DateOptionType.TYPE_TODAY, dateTimeCalendar.time.time)
        option.value = sdf.format(dateTimeCalendar.time)
        dateOptions.add(option)

        // One day is added eight times, so entries hold midnight of today+1 through today+8.
        repeat(8) {
            dateTimeCalendar.add(Calendar.DAY_OF_YEAR, 1)
            val dateOption =
                DateOption(DateOptionType.TYPE_DAY, dateTimeCalendar.time.time).apply {
                    this.dayOfWeek = dayOfWeek.format(dateTimeCalendar.time)
                    this.dayOfMonth = dayOfMonth.format(dateTimeCalendar.time)
                    this.value = sdf.format(dateTimeCalendar.time)
                }
            dateOptions.add(dateOption)
        }
        // The trailing entry is built with only its type.
        dateOptions.add(DateOption(DateOptionType.TYPE_MORE))

        // Ten entries in five columns fill two rows; the spacing decoration is given the same span
        // count of 5.
        chooseDateBinding.dateList.layoutManager = GridLayoutManager(context, 5)
        chooseDateBinding.dateList.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtils.dpToPx(context, 8f).toInt(),
                DisplayUtils.dpToPx(context, 8f).toInt(),
                5
            )
        )

        dateAdapter = ChooseDateAdapter()
        dateAdapter.apply {
            setData(dateOptions)
            // This widget receives the adapter's click callbacks.
            listener = this@ChooseDateWidget
        }
        chooseDateBinding.dateList.adapter = dateAdapter
    }

    /**
     * The upper limit is 90 × 86,400,000 ms past now unless a stored maximum exists and is still
     * in the future. The lower limit is always the current time, so past days cannot be chosen.
     */
    private fun onPickCustomMatchDateClick(date: Date?) {
        val maxDaysAhead = 90L
        val currentTimeMillis = System.currentTimeMillis()
        val maxDateTimeMillis = currentTimeMillis + maxDaysAhead * 86400000

        if (this.maxDateTimeMillis != null) {
            // A stored maximum that has already passed would leave no valid range, so the 90-day
            // default is used instead.
            if (this.maxDateTimeMillis!! > currentTimeMillis) {
                onPickCustomMatchDateClick(
                    date,
                    currentTimeMillis,
                    this.maxDateTimeMillis!!
                )
            } else {
                onPickCustomMatchDateClick(
                    date,
                    currentTimeMillis,
                    maxDateTimeMillis
                )
            }
        } else {
            onPickCustomMatchDateClick(
                date,
                currentTimeMillis,
                maxDateTimeMillis
            )
        }
    }

    /**
     * The adapter owns the highlight; the millis let it match the date against its entries.
     */
    private fun setCurrentDate(date: String?, dateTimeMs: Long?) {
        dateAdapter.setCurrentDate(date, dateTimeMs)
    }

    /**
     * DatePicker months start at 0, hence the +1. The month and the day are both padded to two
     * digits, so month 2, day 5 gives "…-03-05".
     */
    private fun setMatchDate(year: Int, month: Int, day: Int) {
        val y = "$year"
        val m = "${month + 1}"
        setMatchDate("$y-${if (m.length == 1) "0$m" else m}-${if (day < 10) "0$day" else "$day"}")
        // Runs after the string overload has stored the date, so the highlight follows the date
        // that was just picked.
        if(!TextUtils.isEmpty(date)){
            setCurrentDate(date, AppState.parseDateToMillis(date, false))
        } else {
            setCurrentDate(date, null)
        }
    }

    /**
     * Turns a time label back into a Calendar using "HH:mm", or "hh:mm" plus " a" or " aa" when the device
     * uses 12-hour time. Only HOUR_OF_DAY and MINUTE are read by callers, since the date part of a
     * parsed value is not today. If parsing fails, the current time is returned with no error.
     */
    private fun setMatchSettleTime(time: String?): Calendar {
        // Both branches build the same pattern apart from " a" versus " aa", and both parse the
        // same AM/PM text.
        val rawTimePattern= if (Locale.getDefault().language == "nl") {
            val timeFormatHours = if (DateFormat.is24HourFormat(context)) {
                "HH"
            } else {
                "hh"
            }
            val timeFormatMinutes = "mm"
            val timeFormatAM = if (DateFormat.is24HourFormat(context)) {
                ""
            } else {
                " a"
            }
            "${timeFormatHours}:${timeFormatMinutes}${timeFormatAM}"
        } else {
            val timeFormatHours = if (DateFormat.is24HourFormat(context)) {
                "HH"
            } else {
                "hh"
            }
            val timeFormatMinutes = "mm"
            val timeFormatAM = if (DateFormat.is24HourFormat(context)) {
                ""
            } else {
                " aa"
            }
            "${timeFormatHours}:${timeFormatMinutes}${timeFormatAM}"
        }
        // Without a locale this formatter uses the device locale's AM/PM markers, so the English
        // retry handles labels built by amPM.
        val dateFormat = SimpleDateFormat(
            rawTimePattern
        )
        var date: Date? = null
        try {
            date = dateFormat.parse(time)
        } catch (e: ParseException) {
            try {
                date = SimpleDateFormat(rawTimePattern, Locale.ENGLISH).parse(time)
            } catch (e: ParseException) {
            }
        }
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    /**
     * Keeps the raw strings and shows the range text from two minute values, each formatted with
     * the device time pattern.
     */
    private fun setMatchTime(timeStart: String, timeEnd: String, minValue: Int, maxValue: Int) {
        Log.d(TAG, "TIME_FORMAT: START-> $timeStart && END-> $timeEnd")
        this.timeStart = timeStart
        this.timeEnd = timeEnd
        chooseDateBinding.timeValue.text =
            context.getString(
                R.string.placeholder_strings_with_horizontal_divider,
                AppState.formatMinutes(minValue, DateUtils2.timePattern(context)),
                AppState.formatMinutes(maxValue, DateUtils2.timePattern(context))
            )
    }

    /**
     * Called when the dialog is cancelled, so the grid returns to its earlier selection after the
     * extra entry was tapped.
     */
    private fun setPreviousSelectedDate() {
        dateAdapter.setPreviousSelectedDate()
    }

    override fun onDateItemClick(dateOption: DateOption, position: Int) {
        // A null option value is passed on as an empty string.
        setMatchDate(dateOption.value ?: "")
    }

    override fun onPickDateItemClick() {
        // With no stored date the dialog opens on today; otherwise the stored "yyyy-MM-dd" value
        // is parsed to its millis.
        val date = if (date.isNullOrEmpty()) {
            null
        } else {
            Date(DateUtils2.parseDateTime(date!!, "yyyy-MM-dd", false).dateTimeMs)
        }
        onPickCustomMatchDateClick(date)
    }

    fun setListener(listener: ChoseDateListener) {
        this.listener = listener
    }

    /**
     * All three values come from match.date(), and the times are formatted with the device time
     * pattern so that fillViews can parse them back.
     */
    fun setMatch(match: IMatch) {
        this.date = DateUtils2.formatDateTime(match.date().date, "yyyy-MM-dd")
        this.timeStart = DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context))
        this.timeEnd = DateUtils2.formatDateTime(match.date().endDateTime, DateUtils2.timePattern(context))
        fillViews(
            DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context)),
            DateUtils2.formatDateTime(match.date().endDateTime, DateUtils2.timePattern(context))
        )
    }

    /**
     * A null draft changes nothing. Draft times are read as "HH:mm" with 24-hour hours, and when
     * either time is missing or empty, fillViews is skipped, so the date label stays unchanged
     * too.
     */
    fun setMatchDraft(matchDraft: MatchDraft?) {
        matchDraft?.let {
            this.date = it.date
            this.timeStart = it.timeStart
            this.timeEnd = it.timeEnd

            if(!it.timeStart.isNullOrEmpty() && !it.timeEnd.isNullOrEmpty()) {
                // On 12-hour devices "14:05" becomes "02:05 PM", "00:30" becomes "12:30 AM" and
                // "12:00" becomes "12:00 PM", with no spaces around the colon, which matches the
                // "hh:mm a" parse pattern.
                if(!DateFormat.is24HourFormat(context)){
                    val startTimeHours = it.timeStart!!.split(":")[0].toInt()
                    val startTimeMin = it.timeStart!!.split(":")[1].toInt()

                    val startHours12 = if (startTimeHours > 11) startTimeHours - 12 else startTimeHours
                    val startHours: Any = if (startHours12 < 10) "0$startHours12" else startHours12
                    val startTimeMinutes: Any = if (startTimeMin < 10) "0$startTimeMin" else startTimeMin

                    val endTimeHours = it.timeEnd!!.split(":")[0].toInt()
                    val endTimeMin = it.timeEnd!!.split(":")[1].toInt()

                    val endHours12 = if (endTimeHours > 11) endTimeHours - 12 else endTimeHours
                    val endHours: Any = if (endHours12 < 10) "0$endHours12" else endHours12
                    val endTimeMinutes: Any = if (endTimeMin < 10) "0$endTimeMin" else endTimeMin

                    fillViews(
                        "${if (startHours == "00") if(startTimeHours == 0) 12 else startTimeHours else startHours}:$startTimeMinutes ${amPM(startTimeHours)}",
                        "${if (endHours == "00") if(endTimeHours == 0) 12 else endTimeHours else endHours}:$endTimeMinutes ${amPM(endTimeHours)}"
                    )
                } else {
                    fillViews(
                        it.timeStart!!,
                        it.timeEnd!!
                    )
                }
            }
        }
    }

    /**
     * Only plain day entries are flagged. A day stays available when its midnight is at or before
     * the maximum, so a maximum at today+3 noon keeps days today+1 to today+3.
     */
    fun setMaxDateTimeMillis(maxDateTimeMillis: Long) {
        this.maxDateTimeMillis = maxDateTimeMillis
        dateOptions.forEach {
            if (it.type == DateOptionType.TYPE_DAY) {
                it.isAvailable = it.dateTimeMs <= maxDateTimeMillis
            }
        }
        // The list is handed back to the adapter so that the new availability flags are redrawn.
        dateAdapter.setData(dateOptions)
    }

    fun setTimeRange(left: Int, right: Int) {
        // Values outside 0..36, or a left value not below the right one, are ignored with no
        // change and no error.
        if (left in TIME_SEEK_BAR_MIN..TIME_SEEK_BAR_MAX
            && right in TIME_SEEK_BAR_MIN..TIME_SEEK_BAR_MAX
            && left < right
        ) {
            with(chooseDateBinding.timeRangeSeekbar) {
                setSteps(2.0f)
                setMinStartValue(left.toFloat())
                setMaxStartValue(right.toFloat())
                // The step size and both start values take effect only when apply() is called.
                apply()
            }
        }
    }

    private fun onPickCustomMatchDateClick(date: Date?, minDate: Long, maxDate: Long) {
        val calendar = Calendar.getInstance()
        // A null date leaves the calendar at the current time, so the dialog opens on today.
        date?.let {
            calendar.time = it
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePicker: DatePickerDialog
        datePicker = DatePickerDialog(
            context,
            R.style.MyDatePickerDialogTheme,
            { view, pickedYear, pickedMonth, pickedDay ->
                setMatchDate(
                    pickedYear,
                    pickedMonth,
                    pickedDay
                )
            },
            year,
            month,
            day
        )
        datePicker.setOnCancelListener { setPreviousSelectedDate() }
        try {
            val mDatePickerField = datePicker.javaClass.getDeclaredField("datePicker")
            mDatePickerField.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The bounds come from the single-argument overload: now as the minimum and the chosen
        // maximum as the upper limit.
        datePicker.datePicker.minDate = minDate
        datePicker.datePicker.maxDate = maxDate
        datePicker.show()
    }

    /**
     * Stores the date, updates the label and notifies the listener in that order; an empty string
     * is passed on unchanged.
     */
    private fun setMatchDate(date: String) {
        Log.d(TAG, "setMatchDate -> date: $date")
        this.date = date
        chooseDateBinding.dateValue.text =
            AppState.formatDisplayDate(date, false, false)

        listener?.onMatchDateChanged(date)
    }

    /**
     * Times are 24-hour "HH:mm" strings. Dates from the grid are "yyyy-MM-dd".
     */
    interface ChoseDateListener {
        fun onMatchTimeChanged(timeStartLocal: String, timeEndLocal: String)
        fun onMatchDateChanged(date: String)
    }
}
