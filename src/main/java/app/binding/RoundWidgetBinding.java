/*
 * Binds the widget_round layout by inflating it into a required parent and treating that parent as
 * the root. bind resolves nine required children in a fixed order: an action button, two Guideline
 * helpers, two image views and four text views. Each lookup overwrites id before it runs. When one
 * returns null, the labelled block exits and the message carries that view's resource name. There
 * is no getRoot, so callers reach the parent through their own reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class RoundWidgetBinding {
  /**
   * Whatever view was passed to bind; for inflate this is the parent the layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton actionBtn;

  /**
   * The Guideline fields are required like the visible views. Removing a guideline from the layout
   * makes bind throw, even though nothing else in this class reads them.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView inviteBtn;

  @NonNull
  public final TextView midPointTv;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final TextView roundsDateTv;

  @NonNull
  public final TextView roundsRegistrationCloseDateTv;

  @NonNull
  public final TextView widgetRoundTitleTv;

  /**
   * Only bind calls this. The nine view arguments are positional, and several share a type, so
   * their order must match bind's final call.
   */
  private RoundWidgetBinding(@NonNull View rootView, @NonNull AppCompatButton actionBtn,
      @NonNull Guideline guideline1, @NonNull Guideline guideline3,
      @NonNull AppCompatImageView inviteBtn, @NonNull TextView midPointTv,
      @NonNull AppCompatImageView moreButton, @NonNull TextView roundsDateTv,
      @NonNull TextView roundsRegistrationCloseDateTv, @NonNull TextView widgetRoundTitleTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.inviteBtn = inviteBtn;
    this.midPointTv = midPointTv;
    this.moreButton = moreButton;
    this.roundsDateTv = roundsDateTv;
    this.roundsRegistrationCloseDateTv = roundsRegistrationCloseDateTv;
    this.widgetRoundTitleTv = widgetRoundTitleTv;
  }

  @NonNull
  public static RoundWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.actionBtn;
      AppCompatButton actionBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      AppCompatImageView inviteBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      // The resource ID is spelled midPointtv, with a different case from the field midPointTv.
      // Only this lookup ties the two together, not the names.
      id = R.id.midPointtv;
      TextView midPointTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (midPointTv == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageView moreButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.roundsDateTv;
      TextView roundsDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roundsDateTv == null) {
        break missingId;
      }

      id = R.id.roundsRegistrationCloseDateTv;
      TextView roundsRegistrationCloseDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roundsRegistrationCloseDateTv == null) {
        break missingId;
      }

      id = R.id.widgetRoundTitleTv;
      TextView widgetRoundTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (widgetRoundTitleTv == null) {
        break missingId;
      }

      return new RoundWidgetBinding(rootView, actionBtn, guideline1, guideline3, inviteBtn,
          midPointTv, moreButton, roundsDateTv, roundsRegistrationCloseDateTv, widgetRoundTitleTv);
    }
    // Example: if only moreButton is absent, the first five lookups pass, id equals
    // R.id.moreButton, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be a real ViewGroup: the layout is inflated into it, and bind then searches it.
   */
  @NonNull
  public static RoundWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" rather than letting the inflater or bind hit the null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. That is why parent, not a separately
    // returned view, is what bind searches.
    inflater.inflate(R.layout.widget_round, parent);
    return RoundWidgetBinding.bind(parent);
  }
}
