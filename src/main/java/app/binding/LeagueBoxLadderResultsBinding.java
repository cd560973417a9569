/*
 * Gives typed access to the views of the activity_league_box_ladder_results layout, with a
 * ConstraintLayout at the root. Either inflate overload creates the tree and hands its root to
 * bind. bind looks up five children by id and reuses the root itself as the content layout. It
 * either builds the holder or throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import androidx.viewbinding.ViewBindings;

public final class LeagueBoxLadderResultsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView ladderRecycler;

  @NonNull
  public final LoadingWidget loadingWidget;

  /**
   * This is the same object as rootView, because bind assigns the cast root here rather than
   * finding a child. A change made through contentLayout therefore shows up on getRoot as well.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  private LeagueBoxLadderResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull RecyclerView ladderRecycler,
      @NonNull LoadingWidget loadingWidget, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.ladderRecycler = ladderRecycler;
    this.loadingWidget = loadingWidget;
    this.contentLayout = contentLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueBoxLadderResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueBoxLadderResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the new root instead of the
    // parent. Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_league_box_ladder_results, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueBoxLadderResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failing lookup breaks out of this block to the error path. Only the return leaves it
    // normally.
    missingId: {
      ImageView backArrow = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.backArrowIv);
      if (backArrow == null) {
        break missingId;
      }

      RecyclerView ladderRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.box_ladder_recyclerView);
      if (ladderRecycler == null) {
        break missingId;
      }

      LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id = R.id.loadingWidget);
      if (loadingWidget == null) {
        break missingId;
      }

      // This step uses no id and cannot break out. A root that is not a ConstraintLayout fails
      // here with ClassCastException, after the first three lookups have already succeeded.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }

      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.toolbarTitleTv);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LeagueBoxLadderResultsBinding((ConstraintLayout) rootView, backArrow, ladderRecycler,
          loadingWidget, mainContainer, toolbarLayout, toolbarTitle);
    }
    // The id from the failing lookup becomes the reported name. For example, if backArrowIv is
    // missing, the exception names it and no other view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
