/*
 * Presents a bottom sheet in which the user picks a 1–10 sport rating on an inverted seek bar. The
 * companion factory packs sport, existing single and double ratings, a rating type code and a pick
 * mode into the fragment arguments. onViewCreated reads those arguments, sets the title and
 * starting slider position, wires the buttons and then starts observing the view model. Saving
 * either hands the values straight to the listener (PICK) or goes through the view model
 * (PICK_AND_SAVE), whose effects close the sheet and notify the listener. onAttach resolves that
 * listener from the host activity or the target fragment, and onDetach clears it.
 */
package com.quadevik.presentation.dialog.rating

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import app.photopick.BaseBottomSheetDialogFragment
import app.ui.helpers.FlowObserver
import app.ui.helpers.disableView
import app.ui.helpers.enableView
import app.ui.helpers.makeInvisible
import app.ui.helpers.showToastText
import app.ui.support.AppUtils
import app.ui.support.DialogUtils
import app.ui.support.RatingPercentages
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget
import org.koin.androidx.viewmodel.ext.android.viewModel
import rating.LoadingState
import rating.PickMode

class ChooseRatingDialog : BaseBottomSheetDialogFragment() {

  /**
   * Set in onAttach and cleared in onDetach, so effects that arrive after detach reach no stale
   * host.
   */
  private var listener: OnDialogListener? = null
  private lateinit var sportType: SportType
  private var singleRating: Float? = null
  private var doubleRating: Float? = null
  /**
   * Compared in this class against the codes 11, 22, -1, 33 and 44; these decide which existing
   * value is shown and which result slot receives the new rating.
   */
  private var ratingType: Int? = null
  private lateinit var titleTv: TextView
  private lateinit var ratingTitleTv: TextView
  private lateinit var ratingBadgeTv: TextView
  private lateinit var ratingDescriptionTv: TextView
  private lateinit var saveBtn: AppCompatButton
  private lateinit var cancelBtn: TextView
  private lateinit var ratingSeekBar: SeekBar
  private lateinit var closeIv: ImageView
  private lateinit var ratingExplainTv: TextView
  private lateinit var ratingHyphenView: View
  private lateinit var ratingIconIv: ImageView
  /**
   * Resolved lazily by Koin on first access, which happens in observeViewModel and the save paths.
   */
  private val viewModel: ChooseRatingViewModel by viewModel()
  private lateinit var loadingWidget: DialogLoadingWidget
  /**
   * Keeps the default PICK_AND_SAVE when the arguments carry no mode.
   */
  private var mode: PickMode = PickMode.PICK_AND_SAVE

  companion object {
    private const val ARG_MODE = "ARG_MODE"
    private const val ARG_SPORT_TYP = "ARG_SPORT_TYP"
    private const val ARG_RATING_TYPE = "ARG_RATING_TYPE"
    private const val ARG_RATING = "ARG_RATING"
    private const val ARG_DOUBLE_RATING = "ARG_DOUBLE_RATING"

    fun create(sportType: SportType, singleRating: Float?, doubleRating: Float?, ratingType: Int): ChooseRatingDialog {
      return createWithMode(sportType, singleRating, doubleRating, ratingType, PickMode.PICK_AND_SAVE)
    }

    fun createWithMode(
      sportType: SportType,
      singleRating: Float?,
      doubleRating: Float?,
      ratingType: Int,
      mode: PickMode
    ): ChooseRatingDialog {
      // The ratings are put into the Bundle only when non-null, so onViewCreated can use
      // containsKey to tell a missing rating from a stored 0.
      val dialog = ChooseRatingDialog()
      val args = Bundle()
      // The mode is stored by ordinal and read back with values()[ordinal], so reordering the
      // PickMode constants would change how stored arguments are read.
      args.putInt(ARG_MODE, mode.ordinal)
      args.putInt(ARG_SPORT_TYP, sportType.id())
      args.putInt(ARG_RATING_TYPE, ratingType)
      if (singleRating != null) {
        args.putFloat(ARG_RATING, singleRating)
      }

      if (doubleRating != null) {
        args.putFloat(ARG_DOUBLE_RATING, doubleRating)
      }

      dialog.arguments = args
      return dialog
    }
  }

  /**
   * Called at the end of onViewCreated, after loadingWidget and the other views are bound, because
   * the callbacks touch them.
   */
  private fun observeViewModel() {
    FlowObserver.observe(this, viewModel.viewState) { state: LoadingState ->
      loadingWidget.applyLoading(state.loading)
    }
    FlowObserver.observe(this, viewModel.effects) { effect ->
      when (effect) {
        is RatingEffect.ShowToast -> {
          context?.let { ctx ->
            ctx.showToastText(effect.message)
          }
        }
        is RatingEffect.OnRatingSaved -> {
          dialog?.dismiss()
          listener?.onDoubleRatingChosen(effect.sportType, effect.rating, effect.doubleRating)
        }
        is RatingEffect.OnRatingChangeRequestSent -> {
          dialog?.dismiss()
          // Reports the stored value that the current ratingType refers to as the previous rating;
          // for 11 or 22 a missing value is reported as 0.
          val previous = when (ratingType) {
            -1 -> doubleRating!!
            11 -> singleRating ?: 0f
            22 -> doubleRating ?: 0f
            else -> 0f
          }
          listener?.onRatingChanged(effect.sportType, effect.rating, previous)
        }
      }
    }
  }

  /**
   * Inflate loading and main view.
   *
   * @param inflater  Layout inflater
   * @param container View container
   * @return Fragment view
   */

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_choose_rating, container, false)
  }

  /**
   * Drops the listener so that later effects call nothing through the safe call.
   */
  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  /**
   * Initialize views.
   *
   * @param view               Fragment view
   * @param savedInstanceState Saved instance state
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    isCancelable = true
    ratingTitleTv = view.findViewById(R.id.ratingTitleTv)
    titleTv = view.findViewById(R.id.titleTxt)
    ratingBadgeTv = view.findViewById(R.id.ratingBadgeTv)
    ratingDescriptionTv = view.findViewById(R.id.ratingDescriptionTv)
    saveBtn = view.findViewById(R.id.saveBtn)
    cancelBtn = view.findViewById(R.id.cancelBtn)
    ratingSeekBar = view.findViewById(R.id.ratingSeekBar)
    closeIv = view.findViewById(R.id.closeIv)
    loadingWidget = view.findViewById(R.id.loadingWidget)
    ratingExplainTv = view.findViewById(R.id.ratingExplainTv)
    ratingHyphenView = view.findViewById(R.id.ratingHyphenView)
    ratingIconIv = view.findViewById(R.id.ratingIconIv)
    // Fields are filled only for keys present; absent keys leave the nullable fields null and mode
    // at its default.
    val args = arguments
    if (args != null) {
      if (args.containsKey(ARG_SPORT_TYP)) {
        sportType = SportType.from(args.getInt(ARG_SPORT_TYP))
      } else {
        dismiss()
      }
      if (args.containsKey(ARG_RATING)) {
        singleRating = args.getFloat(ARG_RATING)
      }
      if (args.containsKey(ARG_DOUBLE_RATING)) {
        doubleRating = args.getFloat(ARG_DOUBLE_RATING)
      }
      if (args.containsKey(ARG_RATING_TYPE)) {
        ratingType = args.getInt(ARG_RATING_TYPE)
      }
      if (args.containsKey(ARG_MODE)) {
        mode = PickMode.values()[args.getInt(ARG_MODE)]
      }
    } else {
      dismiss()
    }
    // In production the explanatory link text is shown before the branches below; it also hides
    // the badge, hyphen and icon.
    if (AppUtils.isProduction())
      showRatingInfo("40")
    when (sportType) {
      SportType.TENNIS -> {
        ratingTitleTv.text = context?.getString(R.string.label_move_slider)
      }
      SportType.PADEL -> {
        ratingTitleTv.text = context?.getString(R.string.label_choose_rating_padel)
      }
      else -> {
        ratingTitleTv.text = context?.getString(R.string.label_move_slider)
      }
    }
    // The seek bar is inverted: progress 0 stands for rating 10.
    if (singleRating != null && ratingType == 11) {
      titleTv.text = context?.getString(R.string.title_change_sport_rating)
      val rating = if (singleRating?.toInt() != 0) {
        singleRating?.toInt()
      } else { 1 }
      ratingSeekBar.progress = 10 - rating!!
      ratingBadgeTv.text = rating.toString()
      ratingDescriptionTv.text = context?.resources?.getStringArray(R.array.array_info_rating_descriptions)?.get(rating - 1)
      if (AppUtils.isProduction())
        showRatingInfo(RatingPercentages.percentForRating(rating))
      // Save starts disabled and dimmed while the slider shows the stored value. Progress is set
      // before the change listener is attached below, so this preset does not re-enable it.
      saveBtn.disableView()
      saveBtn.alpha = 0.66F
      saveBtn.text = context?.getString(R.string.action_change)
    } else if (doubleRating != null && ratingType == 22) {
      titleTv.text = context?.getString(R.string.title_change_sport_rating)
      val rating: Int = if (doubleRating?.toInt() != 0) {
        doubleRating?.toInt()
      } else { 1 }!!
      ratingSeekBar.progress = 10 - rating
      ratingBadgeTv.text = rating.toString()
      ratingDescriptionTv.text = context?.resources?.getStringArray(R.array.array_info_rating_descriptions)?.
      get(rating - 1)
      if (AppUtils.isProduction())
        showRatingInfo(RatingPercentages.percentForRating(rating))
      saveBtn.disableView()
      saveBtn.alpha = 0.66F
      saveBtn.text = context?.getString(R.string.action_change)
    } else if (ratingType == -1 && (singleRating != null || doubleRating != null)) {
      titleTv.text = context?.getString(R.string.title_change_sport_rating)
      val rating =
        if (singleRating != null && singleRating?.toInt() != 0) {
          singleRating?.toInt()
        } else {
          if (doubleRating != null && doubleRating?.toInt() != 0) {
            doubleRating?.toInt()
          } else { 1 }
        }
      ratingSeekBar.progress = 10 - rating!!
      ratingBadgeTv.text = rating.toString()
      ratingDescriptionTv.text = context?.resources?.getStringArray(R.array.array_info_rating_descriptions)?.get(rating - 1)
      saveBtn.disableView()
      saveBtn.alpha = 0.66F
      saveBtn.text = context?.getString(R.string.action_change)
    } else {
      titleTv.text = context?.getString(R.string.title_choose_sport_rating)
      ratingBadgeTv.text = "10"
      ratingDescriptionTv.text =
        context?.resources?.getStringArray(R.array.array_info_rating_descriptions)?.get(9)
      saveBtn.text = context?.getString(R.string.action_save)
    }

    // Any movement converts progress back to a level: progress 3 gives badge 7 and description
    // index 6. It then enables Save at full opacity.
    ratingSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        ratingBadgeTv.text = (10 - progress).toString()
        ratingDescriptionTv.text = context?.resources?.getStringArray(R.array.array_info_rating_descriptions)?.get(9-progress)
        if (AppUtils.isProduction())
          showRatingInfo(RatingPercentages.percentForRating(10-progress))
        saveBtn.enableView()
        saveBtn.alpha = 1.0F
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
      override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    })
    closeIv.setOnClickListener { view : View-> onCloseClicked(view) }
    cancelBtn.setOnClickListener { view: View -> onCancelClicked(view) }
    saveBtn.setOnClickListener { view: View -> onSaveClicked(view) }
    observeViewModel()
  }

  private fun onCloseClicked(_unused: View?) = dismiss()
  private fun onCancelClicked(_unused: View?) = dismiss()

  /**
   * Reads the level from the slider, e.g. progress 2 is level 8. In production the value sent on
   * is RatingPercentages.percentForRating of that level parsed to Double; otherwise it is the
   * level itself.
   */
  private fun onSaveClicked(view: View?) {
    var rating = if (AppUtils.isProduction())
      RatingPercentages.percentForRating(10 - ratingSeekBar.progress).toDouble()
    else
      (10 - ratingSeekBar.progress).toDouble()
    when (mode) {
      PickMode.PICK -> {
        dialog?.dismiss()
        // Only the slot matching ratingType takes the new rating: the single slot for 11, the
        // double slot for 22 or -1. The other slot carries the stored value, or 0.0 when it is
        // absent or truncates to 0; the flag is true for every type except 11.
        listener?.onRatingChosen(
          sportType,
          if (ratingType == 11) rating else singleRating?.takeIf { it.toInt() != 0 }?.toDouble() ?: 0.0,
          (if (ratingType == 22 || ratingType == -1) rating else doubleRating?.takeIf { it.toInt() != 0 }?.toDouble() ?: 0.0),
          ratingType != 11
        )
      }
      PickMode.PICK_AND_SAVE -> {
        // Types 11 and 22 skip confirmation and send a change request. The view model answers with
        // OnRatingChangeRequestSent, which closes the sheet and calls onRatingChanged.
        if (ratingType == 11 || ratingType == 22) {
          viewModel.dispatch(
            RatingAction.SentRatingChangeRequest(
              sportType,
              if (ratingType == 11) rating else singleRating?.takeIf { it.toInt() != 0 }?.toDouble() ?: 0.0,
              (if (ratingType == 22 || ratingType == -1) rating else doubleRating?.takeIf { it.toInt() != 0 }?.toDouble() ?: 0.0)
            )
          )
        } else {
          // Any other type first shows a confirmation dialog for tennis or padel. Other sports do
          // nothing here, and the discard button has no action.
          when (sportType) {
            SportType.TENNIS -> {
              DialogUtils.showDialog(
                context,
                getString(R.string.label_choose_rating_tennis),
                getString(R.string.placeholder_set_rating_tennis_confirm, rating.toInt()),
                getString(R.string.action_confirm),
                { dialog, which -> onTennisConfirmed(rating, dialog, which) },
                getString(R.string.action_discard),
                null,
                true
              )
            }
            SportType.PADEL -> {
              DialogUtils.showDialog(
                context,
                getString(R.string.label_choose_rating_padel),
                getString(R.string.placeholder_set_rating_padel_confirm, rating.toInt()),
                getString(R.string.action_confirm),
                { dialog, which -> onPadelConfirmed(rating, dialog, which) },
                getString(R.string.action_discard),
                null,
                true
              )
            }
            else -> {
            }
          }
        }
      }
      else -> {
        return
      }
    }
  }

  /**
   * Runs when the tennis confirmation is accepted. The single slot takes the new rating only when
   * ratingType is 33 and the double slot only when it is 44; otherwise each keeps its stored
   * value, or 0.0 when absent or truncating to 0.
   */
  private fun onTennisConfirmed(rating: Double, dialog: DialogInterface?, which: Int) {
    viewModel.dispatch(
      RatingAction.SaveRating(
        sportType,
        if (ratingType != 33) singleRating?.takeIf { it.toInt() != 0 }?.toDouble() ?: 0.0 else rating,
        if (ratingType != 44) doubleRating?.takeIf { it.toInt() != 0 }?.toDouble() ?: 0.0 else rating
      )
    )
  }

  /**
   * Padel confirmation writes the chosen value into both slots; the resulting OnRatingSaved effect
   * closes the sheet and calls onDoubleRatingChosen.
   */
  private fun onPadelConfirmed(rating: Double, dialog: DialogInterface?, which: Int) {
    viewModel.dispatch(
      RatingAction.SaveRating(
        sportType,
        rating,
        rating
      )
    )
  }

  private fun showRatingInfo(rating: String) {
    var url =
      if (AppUtils.isProduction()) "https://www.lta.org.uk/compete/wtn-rankings/world-tennis-number/"
      else "https://www.usta.com/en/home/play/itf-world-tennis-number.html"
    // The appended " here." is six characters, so both spans cover exactly that suffix: for
    // content "abc" the text is "abc here." of length 9 and the spans run from 3 to 9.
    val content = resources.getString(R.string.usta_players_rating_text)
    val spannableString = SpannableString("$content here.")
    val colorSpan = ForegroundColorSpan(
      ContextCompat.getColor(
        requireActivity(), R.color.blue_royal
      )
    )
    spannableString.setSpan(colorSpan, content.length, content.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        // A failure to start the viewer activity, such as no app handling ACTION_VIEW, is caught
        // and printed so the dialog stays open.
        try {
          val uri = Uri.parse(url)
          val intent = Intent(Intent.ACTION_VIEW, uri)
          startActivity(intent)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }

    spannableString.setSpan(clickableSpan, spannableString.length - 6, spannableString.length, 0)

    // LinkMovementMethod is needed so that taps on the ClickableSpan reach onClick.
    ratingExplainTv.movementMethod = LinkMovementMethod.getInstance()
    ratingExplainTv.setText(spannableString, TextView.BufferType.SPANNABLE)
    ratingBadgeTv.makeInvisible()
    ratingHyphenView.makeInvisible()
    ratingIconIv.makeInvisible()
  }

  /**
   * Called when that this dialog is attaching to activity.
   *
   * @param context Current activity context
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity is preferred over the target fragment. Attaching without either
    // implementing the listener throws, so callers must provide one before showing the dialog.
    if (context is OnDialogListener) {
      listener = context
    } else if (targetFragment != null && targetFragment is OnDialogListener) {
      listener = targetFragment as OnDialogListener?
    } else {
      throw RuntimeException(context.toString() + " must implement ChooseRatingDialog.OnDialogListener")
    }
  }

  /**
   * Listener that the host activity or the target fragment of this dialog must implement.
   */
  interface OnDialogListener {
    /**
     * Called only in PICK mode, directly from onSaveClicked, without going through the view model.
     */
    fun onRatingChosen(sportType: SportType, rating: Double, doubleRating: Double, isDoubleRating: Boolean)
    /**
     * Called after the view model emits OnRatingSaved for a confirmed tennis or padel save.
     */
    fun onDoubleRatingChosen(sportType: SportType, rating: Double, doubleRating: Double)
    /**
     * Called after a change request is sent, with previousRating chosen from the stored field that
     * matches ratingType.
     */
    fun onRatingChanged(sportType: SportType,rating: Double, previousRating: Float)
  }
}
