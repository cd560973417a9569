/*
 * Builds and binds the activity_league_info view tree, whose root is a FrameLayout holding a back
 * image, a RecyclerView, a title, a LoadingWidget and a toolbar ConstraintLayout. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates, attaches if
 * asked, and calls bind. bind finds each child by id, casts the root, and builds the binding
 * through the private constructor. getRoot hands the FrameLayout back to the caller.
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

public final class LeagueInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backArrowIv;

  @NonNull
  public final RecyclerView leagueInfoRv;

  @NonNull
  public final TextView leagueInfoTitleTv;

  @NonNull
  public final LoadingWidget loadingWidget;

  /**
   * Same object as rootView; bind fills both from one cast of the root view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private LeagueInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView backArrowIv,
      @NonNull RecyclerView leagueInfoRv, @NonNull TextView leagueInfoTitleTv,
      @NonNull LoadingWidget loadingWidget, @NonNull FrameLayout container,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.leagueInfoRv = leagueInfoRv;
    this.leagueInfoTitleTv = leagueInfoTitleTv;
    this.loadingWidget = loadingWidget;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_league_info, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backArrowIv;
      ImageView backArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.leagueInfoRv;
      RecyclerView leagueInfoRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (leagueInfoRv == null) {
        break missingId;
      }

      // The field leagueInfoTitleTv is read from the id spelled leagueInfotitleTv. That spelling
      // must stay in the layout for the lookup to find the view.
      id = R.id.leagueInfotitleTv;
      TextView leagueInfoTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leagueInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      // The cast needs the view under this id to be the presentation module's LoadingWidget or a
      // subclass; any other class throws ClassCastException.
      LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      // This cast happens before toolbarLayout is looked up, so a root that is not a FrameLayout
      // throws ClassCastException even when toolbarLayout is also absent.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new LeagueInfoBinding((FrameLayout) rootView, backArrowIv, leagueInfoRv,
          leagueInfoTitleTv, loadingWidget, container, toolbarLayout);
    }
    // Reached only after a break. id still holds the failed lookup, so a missing toolbarLayout is
    // reported by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
