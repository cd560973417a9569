/*
 * Binds the match game screen layout: a FrameLayout root holding a content area, a loading widget
 * and a toolbar. Either inflate overload creates the layout unattached, adds it to a parent only
 * on request, and hands the root to bind. bind finds three children by id and treats the root
 * itself as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

import androidx.viewbinding.ViewBindings;

public final class MatchGameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LoadingWidget loadingWidget;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarView toolbarView;

  private MatchGameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull LoadingWidget loadingWidget, @NonNull FrameLayout container,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingWidget = loadingWidget;
    this.container = container;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where the returned root goes.
   */
  @NonNull
  public static MatchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_match_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      // container is not looked up by id; it is the root cast to FrameLayout, so it cannot be
      // missing and has no place in the id sequence.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.toolbarView;
      ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new MatchGameBinding((FrameLayout) rootView, contentLayout, loadingWidget, container,
          toolbarView);
    }
    // Reached only through a break, when id holds contentLayout, loadingWidget or toolbarView,
    // whichever was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
