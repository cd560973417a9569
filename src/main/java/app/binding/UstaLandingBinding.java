/*
 * Binds the landing and sign-in view. inflate places the layout directly into a caller's parent,
 * and bind reads it back by id: title, logo, back arrow, the email, password and reset-email
 * inputs, the login, account, social-login and reset buttons, a support button, a guideline, a
 * loading widget and the two motion layout views. All eighteen children are required, and each is
 * exposed as a final field for the screen code. Whatever view is passed to bind becomes the stored
 * root, so after inflate the root is the caller's parent and not a view from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ScalaContentLayout;
import com.quadevik.presentation.widgets.input.InputWidget;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class UstaLandingBinding {
  /**
   * Holds the view passed to bind without a cast; after inflate this is the caller's parent.
   */
  private final View rootView;

  public final ImageView backArrow;

  public final MaterialButton createAccountBtn;

  public final InputWidget emailInput;

  public final FrameLayout fbLayout;

  public final FloatingActionButton supportButton;

  public final AppCompatTextView forgotPasswordBtn;

  /**
   * The Guideline only positions other views, yet it is required like them, so removing it from
   * the layout makes bind throw.
   */
  public final Guideline guideline;

  public final LoadingWidget loadingWidget;

  public final MaterialButton loginBtn;

  public final MaterialButton loginWithFacebookBtn;

  public final MaterialButton loginWithKnltbIdBtn;

  public final ImageView logoIv;

  public final ScalaContentLayout motionLayoutContent;

  /**
   * Found by id below the root, not taken as the root, because findChildViewById searches only the
   * root's descendants.
   */
  public final MotionLayout motionLayoutRoot;

  public final InputWidget passwordInput;

  public final MaterialButton resetPasswordBtn;

  public final InputWidget resetPasswordEmailInput;

  public final TextView ustaLandingTitle;

  private UstaLandingBinding(View rootView, ImageView backArrow, MaterialButton createAccountBtn,
      InputWidget emailInput, FrameLayout fbLayout, FloatingActionButton supportButton,
      AppCompatTextView forgotPasswordBtn, Guideline guideline, LoadingWidget loadingWidget,
      MaterialButton loginBtn, MaterialButton loginWithFacebookBtn,
      MaterialButton loginWithKnltbIdBtn, ImageView logoIv,
      ScalaContentLayout motionLayoutContent, MotionLayout motionLayoutRoot,
      InputWidget passwordInput, MaterialButton resetPasswordBtn,
      InputWidget resetPasswordEmailInput, TextView ustaLandingTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.createAccountBtn = createAccountBtn;
    this.emailInput = emailInput;
    this.fbLayout = fbLayout;
    this.supportButton = supportButton;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.guideline = guideline;
    this.loadingWidget = loadingWidget;
    this.loginBtn = loginBtn;
    this.loginWithFacebookBtn = loginWithFacebookBtn;
    this.loginWithKnltbIdBtn = loginWithKnltbIdBtn;
    this.logoIv = logoIv;
    this.motionLayoutContent = motionLayoutContent;
    this.motionLayoutRoot = motionLayoutRoot;
    this.passwordInput = passwordInput;
    this.resetPasswordBtn = resetPasswordBtn;
    this.resetPasswordEmailInput = resetPasswordEmailInput;
    this.ustaLandingTitle = ustaLandingTitle;
  }

  /**
   * Lookups stop at the first absent id in the order below. A layout without backArrowIv fails at
   * once and reports that id even if later ids are absent too. The root is never cast, so its type
   * is not checked.
   */
  public static UstaLandingBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.backArrowIv;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.createAccountBtn;
      MaterialButton createAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAccountBtn == null) {
        break missingId;
      }

      id = R.id.emailIw;
      InputWidget emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.fl_facebook;
      FrameLayout fbLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbLayout == null) {
        break missingId;
      }

      id = R.id.floating_support;
      FloatingActionButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      AppCompatTextView forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginWithFacebookBtn;
      MaterialButton loginWithFacebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWithFacebookBtn == null) {
        break missingId;
      }

      id = R.id.loginWithKNLTBIdBtn;
      MaterialButton loginWithKnltbIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWithKnltbIdBtn == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.motionLayoutContent;
      // ScalaContentLayout is a project widget found like any other view; the lookup only needs
      // the id to exist somewhere below the root.
      ScalaContentLayout motionLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutContent == null) {
        break missingId;
      }

      id = R.id.motionLayoutRoot;
      MotionLayout motionLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutRoot == null) {
        break missingId;
      }

      id = R.id.passwordIw;
      InputWidget passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      MaterialButton resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.resetPasswordEmailIw;
      InputWidget resetPasswordEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailInput == null) {
        break missingId;
      }

      id = R.id.ustaLandingTitleTv;
      TextView ustaLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ustaLandingTitle == null) {
        break missingId;
      }

      // Every argument has passed its null check, so the binding never holds a null field, and
      // rootView is kept exactly as given.
      return new UstaLandingBinding(rootView, backArrow, createAccountBtn, emailInput, fbLayout,
          supportButton, forgotPasswordBtn, guideline, loadingWidget, loginBtn,
          loginWithFacebookBtn, loginWithKnltbIdBtn, logoIv, motionLayoutContent, motionLayoutRoot,
          passwordInput, resetPasswordBtn, resetPasswordEmailInput, ustaLandingTitle);
    }
    // id holds the lookup that returned null; getResourceName converts it into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UstaLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // inflate needs a parent because the content goes straight into it and bind then searches that
    // parent, so a null parent is rejected with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, and its return value is
    // ignored. Because bind searches all of parent, an existing child of parent that has a
    // matching id may be picked up ahead of the newly added one.
    inflater.inflate(R.layout.view_usta_landing, parent);
    return bind(parent);
  }
}
