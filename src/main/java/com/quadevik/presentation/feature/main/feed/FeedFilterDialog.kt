/*
 * Bottom sheet that lets the user pick one of four feed filters. In onViewCreated it reads the
 * saved filter position from preferences and highlights the matching button. Tapping a different
 * button saves that filter's index, reports the filter to the listener found in onAttach, and
 * dismisses. Tapping the current filter, or the close icon, only dismisses. The listener exists
 * only between onAttach and onDetach, and the binding exists only after onCreateView, so
 * selections must arrive while the view is shown.
 */
package com.quadevik.presentation.feature.main.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.presentation.R
import app.binding.DialogFeedFilterBinding
import app.data.PreferencesProvider
import app.photopick.BaseBottomSheetDialogFragment

class FeedFilterDialog : BaseBottomSheetDialogFragment() {

    private var _binding: DialogFeedFilterBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView has assigned _binding.
     */
    private val feedFilterBinding get() = _binding!!

    /**
     * Assigned in onAttach and cleared in onDetach; selectFilter dereferences it with !!, so it
     * must be set whenever a new filter is chosen.
     */
    private var listener: OnDialogListener? = null
    /**
     * Holds the highlighted filter; it is first assigned in onViewCreated, so selectFilter and
     * updateButtonStyles rely on the view having been created.
     */
    private lateinit var filter: FeedFilter

    interface OnDialogListener {
        fun onFilterSelected(selectedFilter: FeedFilter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked before the target fragment; if neither implements the
        // interface, attaching fails at once instead of at the first selection.
        listener = if (context is OnDialogListener) {
            context
        } else if (targetFragment != null && targetFragment is OnDialogListener) {
            targetFragment as OnDialogListener
        } else {
            throw RuntimeException("$context must implement FeedFilterDialog.OnDialogListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToParent leaves adding the root to the fragment framework.
        _binding = DialogFeedFilterBinding.inflate(inflater, container, false)
        return feedFilterBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Back press or an outside tap then closes the sheet without saving anything or calling
        // the listener.
        isCancelable = true

        feedFilterBinding.closeIv.setOnClickListener { onCloseClick(this, it) }
        feedFilterBinding.myButton.setOnClickListener { onMyMatchesClick(this, it) }
        feedFilterBinding.clubButton.setOnClickListener { onMyClubClick(this, it) }
        feedFilterBinding.cityButton.setOnClickListener { onMyCityClick(this, it) }
        feedFilterBinding.globalButton.setOnClickListener { onGlobalClick(this, it) }


        // Converts the stored position with FeedFilter.from; selectFilter stores filter.index(),
        // so from and index must map to each other for the highlight to persist across openings.
        filter =
            FeedFilter.from(PreferencesProvider.preferencesStore.getResultGamesFilterPosition(requireActivity()))
        updateButtonStyles(filter)
    }

    private fun selectFilter(newFilter: FeedFilter) {
        // Choosing the filter that is already active skips saving and notifying and only
        // dismisses.
        if (filter != newFilter) {
            filter = newFilter
            updateButtonStyles(filter)

            // The new position is stored before the listener is told and before the sheet closes.
            PreferencesProvider.preferencesStore.setResultGamesFilterPosition(requireActivity(), filter.index())
            listener!!.onFilterSelected(filter)
            dismiss()
        } else {
            dismiss()
        }

    }

    private fun updateButtonStyles(filter: FeedFilter) {

        // Each branch gives one button the selected style and the other three the unselected
        // style.
        when (filter) {
            FeedFilter.MY_MATCHES -> {
                applySelectedStyle(feedFilterBinding.myButton)
                applyUnselectedStyle(feedFilterBinding.clubButton)
                applyUnselectedStyle(feedFilterBinding.cityButton)
                applyUnselectedStyle(feedFilterBinding.globalButton)
            }

            FeedFilter.MY_CLUB -> {
                applyUnselectedStyle(feedFilterBinding.myButton)
                applySelectedStyle(feedFilterBinding.clubButton)
                applyUnselectedStyle(feedFilterBinding.cityButton)
                applyUnselectedStyle(feedFilterBinding.globalButton)
            }

            FeedFilter.MY_CITY -> {
                applyUnselectedStyle(feedFilterBinding.myButton)
                applyUnselectedStyle(feedFilterBinding.clubButton)
                applySelectedStyle(feedFilterBinding.cityButton)
                applyUnselectedStyle(feedFilterBinding.globalButton)
            }

            FeedFilter.GLOBAL -> {
                applyUnselectedStyle(feedFilterBinding.myButton)
                applyUnselectedStyle(feedFilterBinding.clubButton)
                applyUnselectedStyle(feedFilterBinding.cityButton)
                applySelectedStyle(feedFilterBinding.globalButton)
            }
        }
    }

    private fun applySelectedStyle(button: AppCompatButton) {
        button.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_22dp)
        // Without an attached context only the background changes and the text colour is left as
        // it was.
        context?.let { button.setTextColor(ContextCompat.getColor(it, R.color.white)) }
    }

    private fun applyUnselectedStyle(button: AppCompatButton) {
        button.setBackgroundResource(R.drawable.btn_white_solid_corners_22dp_outline)
        context?.let { button.setTextColor(ContextCompat.getColor(it, R.color.colorText)) }
    }

    /**
     * Dismisses with no save and no listener call.
     */
    private fun onCloseClick(dialog: FeedFilterDialog, view: View) {
        dialog.dismiss()
    }

    private fun onMyMatchesClick(dialog: FeedFilterDialog, view: View) {
        dialog.selectFilter(FeedFilter.MY_MATCHES)
    }

    private fun onMyClubClick(dialog: FeedFilterDialog, view: View) {
        dialog.selectFilter(FeedFilter.MY_CLUB)
    }

    private fun onMyCityClick(dialog: FeedFilterDialog, view: View) {
        dialog.selectFilter(FeedFilter.MY_CITY)
    }

    private fun onGlobalClick(dialog: FeedFilterDialog, view: View) {
        dialog.selectFilter(FeedFilter.GLOBAL)
    }

    companion object {
        val TAG: String = FeedFilterDialog::class.java.simpleName

        /**
         * Takes no arguments; the initial selection always comes from preferences.
         */
        fun newInstance() = FeedFilterDialog()
    }

}
