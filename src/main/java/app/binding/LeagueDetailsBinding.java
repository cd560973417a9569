/*
 * Gives typed access to the views of the activity_league_details layout, with a FrameLayout at the
 * root. inflate creates the tree, optionally attaches it, and calls bind. bind finds six children
 * by id in order and reuses the root as the content layout. It returns the holder or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import androidx.viewbinding.ViewBindings;

public final class LeagueDetailsBinding {
  /**
   * getRoot returns this view. bind casts the given view to FrameLayout, so a root of another type
   * cannot be bound.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final RecyclerView leagueRecyclerView;

  @NonNull
  public final LoadingWidget loadingWidget;

  /**
   * This holds the root itself, the same object as rootView, because bind performs no lookup for
   * it.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private LeagueDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView backArrow,
      @NonNull TextView titleText, @NonNull ImageView infoImage,
      @NonNull RecyclerView leagueRecyclerView, @NonNull LoadingWidget loadingWidget,
      @NonNull FrameLayout contentLayout, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.titleText = titleText;
    this.infoImage = infoImage;
    this.leagueRecyclerView = leagueRecyclerView;
    this.loadingWidget = loadingWidget;
    this.contentLayout = contentLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce layout params. With attachToParent false the inflater
    // returns the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_league_details, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Failed lookups break out of this block to the shared throw. The block exits normally only
    // through the return.
    missingId: {
      ImageView backArrow = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.backArrowIv);
      if (backArrow == null) {
        break missingId;
      }

      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.leagueDetailsTitleTv);
      if (titleText == null) {
        break missingId;
      }

      ImageView infoImage = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.leagueInfoIv);
      if (infoImage == null) {
        break missingId;
      }

      RecyclerView leagueRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.leagueRv);
      if (leagueRecyclerView == null) {
        break missingId;
      }

      LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id = R.id.loadingWidget);
      if (loadingWidget == null) {
        break missingId;
      }

      // This assignment has no lookup and never breaks. If the root is not a FrameLayout, the cast
      // throws ClassCastException after five lookups have succeeded.
      FrameLayout contentLayout = (FrameLayout) rootView;

      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new LeagueDetailsBinding((FrameLayout) rootView, backArrow, titleText, infoImage,
          leagueRecyclerView, loadingWidget, contentLayout, toolbarLayout);
    }
    // id keeps the value of the lookup that failed. For example, if backArrowIv and
    // leagueDetailsTitleTv are found but leagueInfoIv is not, the message names leagueInfoIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
