/*
 * Binds the dialog_match_filter layout and exposes its title and cancel text, close icon, players
 * filter widget, loading widget and set-filter button as typed fields. inflate builds the tree and
 * delegates to bind. bind looks up each child in a fixed order and throws a NullPointerException
 * naming the first id not found. getRoot returns the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget;
import com.quadevik.presentation.widgets.match.PlayersFilterWidget;

public final class DialogMatchFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final PlayersFilterWidget filterWidget;

  @NonNull
  public final DialogLoadingWidget loadingWidget;

  @NonNull
  public final TextView matchFilterTitleTv;

  @NonNull
  public final AppCompatButton setFilterButton;

  private DialogMatchFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView closeIv, @NonNull PlayersFilterWidget filterWidget,
      @NonNull DialogLoadingWidget loadingWidget, @NonNull TextView matchFilterTitleTv,
      @NonNull AppCompatButton setFilterButton) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.filterWidget = filterWidget;
    this.loadingWidget = loadingWidget;
    this.matchFilterTitleTv = matchFilterTitleTv;
    this.setFilterButton = setFilterButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_match_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      // findChildViewById is generic, so the declared type TextView decides the cast. A view with
      // this id of another class would throw ClassCastException here rather than return null.
      id = R.id.cancelBtn;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.filterWidget;
      PlayersFilterWidget filterWidget = ViewBindings.findChildViewById(rootView, id);
      if (filterWidget == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      DialogLoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.matchFilterTitleTv;
      TextView matchFilterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (matchFilterTitleTv == null) {
        break missingId;
      }

      id = R.id.setFilterTv;
      AppCompatButton setFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (setFilterButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; every child has been
      // found before this point.
      return new DialogMatchFilterBinding((ConstraintLayout) rootView, cancelTv, closeIv,
          filterWidget, loadingWidget, matchFilterTitleTv, setFilterButton);
    }
    // Reached only through a break. getResourceName turns the failed id into its package:id/entry
    // form for the message, so it ends in id/setFilterTv when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
