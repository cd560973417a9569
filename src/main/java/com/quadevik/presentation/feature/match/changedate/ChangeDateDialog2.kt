/*
 * Bottom sheet that gathers a match date and a start and end time from a date-picking widget,
 * checks them when the set button is pressed, and passes a valid choice to the hosting context.
 * The widget pushes strings into the date and time fields through its listener callbacks, and the
 * set button reads them later. The host must implement OnDialogListener. View model effects can
 * show toasts or close the dialog, while its view state is ignored.
 */
package com.quadevik.presentation.feature.match.changedate

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.photopick.BaseBottomSheetDialogFragment
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.match.choosedate.ChooseDateWidget
import app.binding.SelectDateTimeDialogBinding
import app.ui.helpers.observe
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.text.SimpleDateFormat
import java.util.Date

class ChangeDateDialog2
    : BaseBottomSheetDialogFragment(),
    ChooseDateWidget.ChoseDateListener {

  // Resolved from Koin on first access of viewModel, with no locking.
  private val viewModelLazy: Lazy<ChangeDateViewModel> =
      lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ChangeDateViewModel>()
      }

  private val viewModel: ChangeDateViewModel by viewModelLazy

  //Views
  private var binding: SelectDateTimeDialogBinding? = null
  // Throws if read before onCreateView assigns binding.
  private val chooseDateBinding get() = binding!!

  // Data
  private var listener: OnDialogListener? = null

  // Date time
  private var date = ""
  // Empty until the widget reports a time; the set button treats an empty date or start time as
  // not yet chosen.
  private var startTime = ""
  private var endTime = ""

  private fun observeViewModel() {
    // View state goes to a no-op handler, so only effects change the dialog.
    observe(viewModel.viewState, IgnoreEventLambda)
    observe(viewModel.effects) { event ->
      when (event) {

        is ChangeDateEvent.ShowToast -> {
          context?.showToastText(event.message)
        }

        is ChangeDateEvent.OnGetMatch ->{

        }
        is ChangeDateEvent.GetGameFail -> {
          // Both failure events show a message and close the dialog, while OnGetMatch takes no
          // action.
          context?.showToastText("Get game fail")
          dismiss()
        }
        is ChangeDateEvent.OnMatchUpdateFail ->{
          dismiss()
          context?.showToastText(event.message)
        }
        is ChangeDateEvent.OnGameDateUpdated ->{
          dismiss()
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails at attach time if the host context cannot receive results.
    if (context is OnDialogListener) {
      listener = context
    } else {
      throw RuntimeException("$context must implement OnDialogListener")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = SelectDateTimeDialogBinding.inflate(inflater, container, false)
    return chooseDateBinding.root
  }

  override fun onDetach() {
    super.onDetach()
    // Cleared so that results arriving after detach are dropped by the safe calls.
    listener = null
  }

  override fun onMatchDateChanged(date: String) {
    this.date = date
    Log.d("TAG", "setMatchDate -> UPDATED: $date")
  }

  override fun onMatchTimeChanged(timeStartLocal: String, timeEndLocal: String) {
    this.startTime = timeStartLocal
    this.endTime = timeEndLocal
    Log.d("TAG", "TIME -> UPDATED: $timeStartLocal $timeEndLocal")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    isCancelable = true
    with(chooseDateBinding) {
      closeIv.setOnClickListener(::onCloseButtonClick)
      cancelBtn.setOnClickListener(::onCancelButtonClick)

      observeViewModel()
      setDateBtn.setOnThrottledClickListener {
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(startTime)) {

          val simpleDate = SimpleDateFormat("yyyy-MM-dd")
          val simpleDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm")
          // Formatting and then reparsing drops the time of day, so currentDate is today's
          // midnight and a game set for today compares equal.
          val currentDate = simpleDate.parse((simpleDate.format(Date())).toString())
          val gameDate = simpleDate.parse(date)

          val startDateTime = simpleDateTime.parse("$date $startTime")
          val endDateTime = simpleDateTime.parse("$date $endTime")

          // Past dates are rejected. For today or later, times are compared on the same date:
          // start 10:00 and end 09:30 gives error_time_before, and 10:00 with 10:00 gives
          // error_time_equal.
          if (gameDate == currentDate || gameDate!!.after(currentDate)) {
            if (endDateTime!!.before(startDateTime)) {
              listener?.showError(requireActivity().getString(R.string.error_time_before))
            } else if (startDateTime == endDateTime) {
              listener?.showError(requireActivity().getString(R.string.error_time_equal))
            } else {
              // Only a selection that passes every check reaches the host and closes the dialog.
              listener?.onDateTimeSelected(date, startTime, endTime)
              dismiss()
            }
          } else {
            listener?.showError(requireActivity().getString(R.string.error_choose_date))
          }
        } else if (TextUtils.isEmpty(date)) {
          // A missing date is reported before a missing start time.
          context?.showToastText(context?.getString(R.string.error_choose_date))
        } else if (TextUtils.isEmpty(startTime)) {
          context?.showToastText(context?.getString(R.string.error_choose_time))
        }
      }
      // Routes widget changes into onMatchDateChanged and onMatchTimeChanged, filling the fields
      // that the set button reads.
      choseDateWidget.setListener(this@ChangeDateDialog2)
    }
  }

  private fun onCloseButtonClick(view: View) {
    dismiss()
  }

  private fun onCancelButtonClick(view: View) {
    dismiss()
  }

  /**
   * Callbacks for the selected date and time or a validation error.
   */
  interface OnDialogListener {
    /**
     * Receives the strings the widget supplied, after validation passes.
     */
    fun onDateTimeSelected(dateStr: String, startTimeLocal: String, endTimeLocal: String)

    /**
     * Receives validation messages from string resources.
     */
    fun showError(message: String)
  }

  companion object {
    /**
     * Takes no arguments, because all input arrives through the widget.
     */
    fun create(): ChangeDateDialog2 {
      return ChangeDateDialog2()
    }
  }
}
