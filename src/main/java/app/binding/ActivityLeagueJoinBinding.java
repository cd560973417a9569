/*
 * Wraps the inflated league-join screen, whose root is a single FrameLayout; both inflate
 * overloads end in bind, and the result exposes that root through getRoot and the public layout
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quadevik.presentation.R;

public final class ActivityLeagueJoinBinding {
  private final FrameLayout rootLayout;

  public final FrameLayout layout;

  private ActivityLeagueJoinBinding(FrameLayout rootLayout, FrameLayout layout) {
    this.rootLayout = rootLayout;
    this.layout = layout;
  }

  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static ActivityLeagueJoinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLeagueJoinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from parent without
    // adding it. Attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_league_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLeagueJoinBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view bound, so layout and rootLayout hold the same FrameLayout. A root
    // of any other type fails this cast with ClassCastException.
    FrameLayout layout = (FrameLayout) rootView;

    return new ActivityLeagueJoinBinding((FrameLayout) rootView, layout);
  }
}
