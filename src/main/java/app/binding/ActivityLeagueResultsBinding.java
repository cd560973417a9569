/*
 * Wraps the league results screen, whose root is a FrameLayout, in typed references so callers
 * avoid repeated id lookups. inflate builds the layout and hands its root to bind. bind resolves
 * the content info widget, empty-list layout, refresh layout and list by id. It either returns a
 * binding holding all of them or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

public final class ActivityLeagueResultsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentInfoWidget contentInfo;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final SwipeRefreshLayout resultsRefresh;

  @NonNull
  public final RecyclerView resultsRv;

  /**
   * Refers to the same object as the private root, because bind fills both from one cast of the
   * root view.
   */
  @NonNull
  public final FrameLayout container;

  private ActivityLeagueResultsBinding(@NonNull FrameLayout rootView,
      @NonNull ContentInfoWidget contentInfo, @NonNull LinearLayout emptyListLayout,
      @NonNull SwipeRefreshLayout resultsRefresh, @NonNull RecyclerView resultsRv,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.contentInfo = contentInfo;
    this.emptyListLayout = emptyListLayout;
    this.resultsRefresh = resultsRefresh;
    this.resultsRv = resultsRv;
    this.container = container;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeagueResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and
    // adding to it is left to the next step so the root is attached at most once.
    View root = inflater.inflate(R.layout.activity_league_results, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because this call is made on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeagueResultsBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    missingId: {
      id = R.id.contentInfoWidget;
      ContentInfoWidget contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.resultsRefresh;
      SwipeRefreshLayout resultsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (resultsRefresh == null) {
        break missingId;
      }

      id = R.id.resultsRv;
      RecyclerView resultsRv = ViewBindings.findChildViewById(rootView, id);
      if (resultsRv == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException after
      // all four children were already found.
      FrameLayout container = (FrameLayout) rootView;

      return new ActivityLeagueResultsBinding((FrameLayout) rootView, contentInfo, emptyListLayout,
          resultsRefresh, resultsRv, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
