/*
 * Binds the nine views of the create-match share step layout, whose root is a FrameLayout. inflate
 * creates the layout without attaching it, optionally adds it to the parent, and passes the new
 * root to bind. bind looks each view up by id in a fixed order and throws on the first one that is
 * absent. Callers then reach the views through the public fields and the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class CreateMatchShareBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; a layout with a different root type
   * fails with ClassCastException, and only after every child lookup has succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final ImageView copyLinkIv;

  @NonNull
  public final TextView deepLinkLabelTv;

  @NonNull
  public final TextView deepLinkTv;

  @NonNull
  public final TextView gameCreatedShareTv;

  @NonNull
  public final TextView gameCreatedTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as AppCompatButton, so the view with this id in the layout must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final AppCompatButton shareBtn;

  private CreateMatchShareBinding(@NonNull FrameLayout rootView, @NonNull TextView closeBtn,
      @NonNull ImageView copyLinkIv, @NonNull TextView deepLinkLabelTv,
      @NonNull TextView deepLinkTv, @NonNull TextView gameCreatedShareTv,
      @NonNull TextView gameCreatedTv, @NonNull ImageView iconIv, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton shareBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.copyLinkIv = copyLinkIv;
    this.deepLinkLabelTv = deepLinkLabelTv;
    this.deepLinkTv = deepLinkTv;
    this.gameCreatedShareTv = gameCreatedShareTv;
    this.gameCreatedTv = gameCreatedTv;
    this.iconIv = iconIv;
    this.progressBar = progressBar;
    this.shareBtn = shareBtn;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false still lets the parent supply layout parameters, while the
   * add itself is left to this method; attachToParent may be true only when parent is non-null,
   * since addView is then called on it.
   */
  @NonNull
  public static CreateMatchShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_match_step_3_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMatchShareBinding bind(@NonNull View rootView) {
    // Each step assigns id before the lookup, so when a lookup returns null the break leaves id
    // naming that view; if closeBtn exists but copyLinkIv does not, the message reports the
    // copyLinkIv resource and no later view is searched.
    int id;
    missingId: {
      id = R.id.closeBtn;
      TextView closeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.copyLinkIv;
      ImageView copyLinkIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyLinkIv == null) {
        break missingId;
      }

      id = R.id.deepLinkLabelTv;
      TextView deepLinkLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deepLinkLabelTv == null) {
        break missingId;
      }

      id = R.id.deepLinkTv;
      TextView deepLinkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deepLinkTv == null) {
        break missingId;
      }

      id = R.id.gameCreatedShareTv;
      TextView gameCreatedShareTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameCreatedShareTv == null) {
        break missingId;
      }

      id = R.id.gameCreatedTv;
      TextView gameCreatedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameCreatedTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      AppCompatButton shareBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      return new CreateMatchShareBinding((FrameLayout) rootView, closeBtn, copyLinkIv,
          deepLinkLabelTv, deepLinkTv, gameCreatedShareTv, gameCreatedTv, iconIv, progressBar,
          shareBtn);
    }
    // getResourceName turns the int id into its full "package:id/name" form, so the exception
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
