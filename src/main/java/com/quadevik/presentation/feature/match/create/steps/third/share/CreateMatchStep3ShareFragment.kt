/*
 * Shows the third match-creation step, where the created match's deep link is displayed, copied or
 * shared. When the view is created, it wires the three buttons and renders the view model's state
 * as progress, dimmed buttons and link text. It also reacts to the view model's effects, then asks
 * the view model to restore the match, and each onStart asks for the step title. Title and close
 * requests go up to the hosting context through ShareStepListener, which is held between onAttach
 * and onDetach.
 */
package com.quadevik.presentation.feature.match.create.steps.third.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CreateMatchShareBinding
import app.settings2.DateUtils2
import app.ui.helpers.observe
import app.ui.helpers.setViewVisible
import app.ui.helpers.showToastText
import app.ui.support.AppRestarter
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareAction.RequestDeepLinkAction
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareAction.RequestStepTitleAction
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareAction.RestoreMatchAction
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareEffect.SetStepTitle
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareEffect.ShareDeepLink
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareEffect.ShowToast
import app.photopick.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateMatchStep3ShareFragment : BaseFragment() {

	/**
	 * Must be implemented by the context the fragment attaches to; onAttach throws a
	 * RuntimeException otherwise.
	 */
	interface ShareStepListener {
		fun showStepTitle(title: String)
		fun onCloseRequested2()
	}

	companion object {
		fun newInstance() =
			CreateMatchStep3ShareFragment()
	}

	private var binding: CreateMatchShareBinding? = null
	/**
	 * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
	 * NullPointerException.
	 */
	private val requireBinding: CreateMatchShareBinding get() = binding!!
    private val viewModel: CreateMatchStep3ShareViewModel by viewModel()
	private var listener: ShareStepListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context !is ShareStepListener) {
			throw RuntimeException("$context must implement CreateMatchStep3ShareFragment.OnFragmentListener")
		}
		listener = context
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = CreateMatchShareBinding.inflate(inflater, container, false)
		return requireBinding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view references so the binding does not outlive the view hierarchy.
		binding = null
	}

	override fun onDetach() {
		super.onDetach()
		listener = null
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, so the host gets the title again each time the fragment becomes
		// visible.
		viewModel.dispatch(RequestStepTitleAction)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireBinding.copyLinkIv.setOnClickListener {
			copyGameLink()
		}

		requireBinding.shareBtn.setOnClickListener {
			viewModel.dispatch(RequestDeepLinkAction)
		}

		requireBinding.closeBtn.setOnClickListener {
			dismissStep()
		}

		// While isLoading is true the progress bar shows and both link buttons are disabled at
		// half opacity.
		observe(viewModel.viewState) {
			requireBinding.progressBar.setViewVisible(it.isLoading)
			requireBinding.copyLinkIv.setEnabledWithAlpha(!it.isLoading)
			requireBinding.shareBtn.setEnabledWithAlpha(!it.isLoading)
			requireBinding.deepLinkTv.text = it.deepLink
		}

		observe(viewModel.effects) {
			when (it) {
				is ShowToast -> context?.showToastText(it.message)
				is SetStepTitle -> {
					listener?.showStepTitle(it.title)
				}
				is ShareDeepLink -> shareDeepLink(it.match, it.deepLink)
			}
		}

		// Dispatched last, after both observers are registered.
		viewModel.dispatch(RestoreMatchAction)
	}

	private fun View.setEnabledWithAlpha(enabled: Boolean) {
		if (enabled) {
			this.isEnabled = true
			alpha = 1.0f
		} else {
			this.isEnabled = false
			alpha = 0.5f
		}
	}

	private fun dismissStep() {
		listener?.onCloseRequested2()
	}

	/**
	 * Copies whatever text the link view shows at that moment; a failed copy is silent, and only
	 * success shows a toast.
	 */
	private fun copyGameLink() {
		val success = copyToClipboard(
			"Playfield game link",
			requireBinding.deepLinkTv.text.toString()
		)
		if (success) {
			context?.showToastText("Game link copied in clipboard")
		}
	}

	/**
	 * Any exception, including requireContext failing when detached, is turned into false.
	 */
	private fun copyToClipboard(label: String, text: String): Boolean {
		return try {
			val clipboard =
				requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			val clip = ClipData.newPlainText(label, text)
			clipboard.setPrimaryClip(clip)
			true
		} catch (e: Exception) {
			false
		}
	}

	private fun shareDeepLink(match: IMatch, deepLink: String) {
		val sport = match.meta().sport.value()
		// The date uses the fixed yyyy-MM-dd pattern, while the time uses the pattern
		// DateUtils2.timePattern picks for the activity.
		val date = DateUtils2.formatDateTime(match.date().date, "yyyy-MM-dd")
		val time = DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(requireActivity()))
        AppRestarter.shareDeepLink(requireActivity(), sport, date, time, deepLink)
	}

}
