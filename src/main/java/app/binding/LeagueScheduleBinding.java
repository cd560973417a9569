/*
 * Binds a screen layout made of an info widget, a LinearLayout, a swipe-refresh layout and a
 * recycler view under a FrameLayout root. inflate creates the layout detached, adds it to parent
 * on request, and then calls bind on the new root, so getRoot returns the inflated view and not
 * parent. bind looks the four children up in a fixed order and throws naming the first one not
 * found.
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

public final class LeagueScheduleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentInfoWidget contentInfoWidget;

  @NonNull
  public final LinearLayout emptyListLayout;

  /**
   * Same object as rootView, obtained by casting the root and not by a lookup.
   */
  @NonNull
  public final FrameLayout leagueScheduleContainer;

  @NonNull
  public final SwipeRefreshLayout scheduleRefresh;

  @NonNull
  public final RecyclerView scheduleRv;

  private LeagueScheduleBinding(@NonNull final FrameLayout rootView,
      @NonNull final ContentInfoWidget contentInfoWidget,
      @NonNull final LinearLayout emptyListLayout,
      @NonNull final FrameLayout leagueScheduleContainer,
      @NonNull final SwipeRefreshLayout scheduleRefresh, @NonNull final RecyclerView scheduleRv) {
    this.rootView = rootView;
    this.contentInfoWidget = contentInfoWidget;
    this.emptyListLayout = emptyListLayout;
    this.leagueScheduleContainer = leagueScheduleContainer;
    this.scheduleRefresh = scheduleRefresh;
    this.scheduleRv = scheduleRv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. A non-null parent still supplies
    // layout parameters, and attachment is done by hand below so the new root is what gets bound.
    View root = inflater.inflate(R.layout.activity_league_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here. With
    // false, a null parent just yields an unattached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueScheduleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.contentInfoWidget;
      ContentInfoWidget contentInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoWidget == null) {
        break missingId;
      }

      id = R.id.emptyListLayout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      // This cast has no lookup and no id change. It comes before the scheduleRefresh and
      // scheduleRv lookups, so a root that is not a FrameLayout throws ClassCastException before
      // those two are checked.
      FrameLayout leagueScheduleContainer = (FrameLayout) rootView;

      id = R.id.scheduleRefresh;
      SwipeRefreshLayout scheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefresh == null) {
        break missingId;
      }

      id = R.id.scheduleRv;
      RecyclerView scheduleRv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRv == null) {
        break missingId;
      }

      return new LeagueScheduleBinding((FrameLayout) rootView, contentInfoWidget, emptyListLayout,
          leagueScheduleContainer, scheduleRefresh, scheduleRv);
    }
    // For example, if contentInfoWidget and emptyListLayout are found but scheduleRefresh is not,
    // id is R.id.scheduleRefresh and scheduleRv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
