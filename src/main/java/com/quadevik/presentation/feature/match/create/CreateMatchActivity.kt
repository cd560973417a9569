/*
 * Hosts the multi-step match creation flow in one activity. On a fresh start it dispatches Submit
 * to the view model, and the resulting OpenFirstStep effect puts step 1 in place. From then on,
 * each step fragment calls back through its listener interface to swap in another fragment, change
 * the toolbar title, show loading, or finish with a result. The binding lives from onCreate to
 * onDestroy, and every callback reaches it through the non-null accessor.
 */
package com.quadevik.presentation.feature.match.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.binding.MatchGameBinding
import app.ui.helpers.observe
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.match.create.steps.first.CreateMatchStep1Fragment
import com.quadevik.presentation.feature.match.create.steps.second.CreateMatchStep2Fragment
import com.quadevik.presentation.feature.match.create.steps.third.filter.CreateMatchStep3FilterFragment
import com.quadevik.presentation.feature.match.create.steps.third.invite.CreateMatchStep3InviteFragment
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareFragment
import com.quadevik.presentation.feature.match.create.steps.fourth.CreateMatchStep4Fragment
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateMatchActivity : NotificationBaseActivity(), CreateMatchStep1Fragment.OnFragmentListener, CreateMatchStep2Fragment.OnFragmentListener, CreateMatchStep3FilterFragment.OnFragmentListener, CreateMatchStep3InviteFragment.OnFragmentListener, CreateMatchStep3ShareFragment.ShareStepListener, CreateMatchStep4Fragment.OnFragmentListener, ToolbarView.Callback {
  /**
   * Set in onCreate and set back to null in onDestroy, so the activity drops its reference to the
   * views after it is destroyed.
   */
  private var _matchGameBinding: MatchGameBinding? = null

  /**
   * Throws if read before onCreate sets the binding or after onDestroy clears it, so toolbar and
   * loading callbacks only work between those two calls.
   */
  private val matchGameBinding: MatchGameBinding
    get() = _matchGameBinding!!

  private val viewModel: CreateMatchViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Pan mode shifts the window to keep the focused field visible instead of resizing the layout.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    _matchGameBinding = MatchGameBinding.inflate(layoutInflater)
    setContentView(matchGameBinding.root)
    matchGameBinding.toolbarView.callback = this
    matchGameBinding.toolbarView.setTitle(getString(R.string.title_create_game_step_1))
    observe(this, viewModel.effects) { effect ->
      when (effect) {
        is CreateMatchEffect.OpenFirstStep -> replaceFragment(CreateMatchStep1Fragment.newInstance())
      }
    }
    // Only a fresh start asks for the first step; after recreation the restored fragments stay,
    // and dispatching again would replace them with a new step 1.
    if (savedInstanceState == null) {
      viewModel.dispatch(CreateMatchAction.Submit)
    }
  }

  override fun onBackPressed() {
    val fragment: Fragment? = currentFragment
    // The share step is only reached from onMatchSelected, after the result with the match id is
    // set, so back finishes the activity instead of returning to earlier steps.
    if (fragment is CreateMatchStep3ShareFragment) {
      finish()
    } else {
      super.onBackPressed()
    }
  }

  override fun onToolbarActionClick() {}

  override fun onToolbarBackClick() {
    onBackPressed()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cleared after super.onDestroy; any later callback that touches matchGameBinding throws.
    _matchGameBinding = null
  }

  override fun showNextStep() {
    replaceFragment(CreateMatchStep2Fragment.newInstance(), 1, true)
  }

  /**
   * Like showPreviousStep and onFilterSubmitted, this goes through onBackPressed, so when the
   * share step is current it finishes the activity.
   */
  override fun navigateNext() {
    onBackPressed()
  }

  override fun showPreviousStep() {
    onBackPressed()
  }

  override fun setTitle(title: String) {
    matchGameBinding.toolbarView.setTitle(title)
  }

  override fun showStepTitle(title: String) {
    matchGameBinding.toolbarView.setTitle(title)
  }

  override fun setTitle2(title: String) {
    matchGameBinding.toolbarView.setTitle(title)
  }

  override fun setStepTitle(title: String) {
    matchGameBinding.toolbarView.setTitle(title)
  }

  override fun onStepTitleChanged(title: String) {
    matchGameBinding.toolbarView.setTitle(title)
  }

  override fun onLoadingChanged(isLoading: Boolean) {
    matchGameBinding.loadingWidget.applyLoading(isLoading)
  }

  /**
   * Loading is turned off before leaving the step. The id is set as the result first, so the
   * caller receives it whether the activity finishes now or later from the share step.
   */
  override fun onMatchSelected(match: IMatch, isShareDeepLinkOption: Boolean) {
    matchGameBinding.loadingWidget.applyLoading(false)
    setResult(Activity.RESULT_OK, Intent().apply { putExtra(EXTERNAL_MATCH_ID, match.id().value) })
    if (isShareDeepLinkOption) {
      replaceFragment(CreateMatchStep3ShareFragment.newInstance(), 1, true)
    } else {
      finish()
    }
  }

  override fun onInviteRequested() {
    replaceFragment(CreateMatchStep1Fragment.newInstanceWithEditMode(true), 2, true)
  }

  override fun onTitleChanged(title: String) {
    matchGameBinding.toolbarView.setTitle(title)
  }

  override fun onDraftSaved() {
    replaceFragment(CreateMatchStep3FilterFragment.newInstance(true), 2, true)
  }

  override fun onFilterSubmitted() {
    onBackPressed()
  }

  override fun onFilterCancelled() {
    replaceFragment(CreateMatchStep4Fragment.newInstance(), 1, true)
  }

  override fun onAddInvitesClicked() {
    // Reports result code 6000 with no data intent, rather than RESULT_OK, before closing.
    setResult(6000)
    finish()
  }

  override fun navigateBack() {
    replaceFragment(CreateMatchStep4Fragment.newInstance(), 1, true)
  }

  override fun navigateBack2() {
    replaceFragment(CreateMatchStep3InviteFragment.newInstance(false), 1, true)
  }

  override fun onCloseRequested() {
    replaceFragment(CreateMatchStep3InviteFragment.newInstance(true), 2, true)
  }

  override fun onCloseRequested2() {
    // Unlike onMatchSelected, RESULT_OK goes back with an empty intent that carries no match id.
    setResult(Activity.RESULT_OK, Intent())
    finish()
  }

  override fun onClose() {
    replaceFragment(CreateMatchStep3FilterFragment.newInstance(false), 1, true)
  }

  override fun getSnackbarRootView(): View {
    return matchGameBinding.container
  }

  override val defaultLayoutId: Int
    get() = R.id.contentLayout

  // Results for request 1005 are consumed here and not passed on.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 1005) {
      return
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  companion object {
    /**
     * Extra key under which onMatchSelected returns the selected match id to the caller.
     */
    private const val EXTERNAL_MATCH_ID = "com.quadevik.scala.MATCH_ID"
  }
}
