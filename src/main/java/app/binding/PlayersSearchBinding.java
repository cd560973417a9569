/*
 * Binds the players search screen layout: a ContentInfoWidget, a RecyclerView, a SearchView and
 * the FrameLayout root. The one-argument inflate delegates with no parent and no attaching; the
 * three-argument form inflates detached, optionally adds the root to parent, then calls bind. bind
 * looks up the three children in order and throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout {@code activity_players_search}.
 */
public final class PlayersSearchBinding {
  private final FrameLayout rootView;

  public final ContentInfoWidget contentInfoWidget;

  public final RecyclerView friendsRecyclerView;

  public final SearchView friendsSearchView;

  /**
   * Refers to the same FrameLayout as rootView, because bind assigns the root to both.
   */
  public final FrameLayout frameContainer;

  private PlayersSearchBinding(FrameLayout rootView,
      ContentInfoWidget contentInfoWidget, RecyclerView friendsRecyclerView,
      SearchView friendsSearchView, FrameLayout frameContainer) {
    this.rootView = rootView;
    this.contentInfoWidget = contentInfoWidget;
    this.friendsRecyclerView = friendsRecyclerView;
    this.friendsSearchView = friendsSearchView;
    this.frameContainer = frameContainer;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlayersSearchBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static PlayersSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_players_search, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayersSearchBinding bind(View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.contentInfoWidget;
      ContentInfoWidget contentInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoWidget == null) {
        break missingId;
      }

      id = R.id.friendsRv;
      RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.friendsSv;
      SearchView friendsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (friendsSearchView == null) {
        break missingId;
      }

      // The root itself fills frameContainer instead of a child lookup, so this step cannot fail
      // the missing-view check; a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout frameContainer = (FrameLayout) rootView;

      return new PlayersSearchBinding((FrameLayout) rootView, contentInfoWidget, friendsRecyclerView,
          friendsSearchView, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
