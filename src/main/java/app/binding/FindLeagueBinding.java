/*
 * Inflates or binds the find-league screen layout and exposes two fade views, the leagues
 * RecyclerView, its SearchView and the root frame. inflate builds the tree detached, optionally
 * adds it to the parent, then calls bind. bind looks up four children by id in order and throws
 * naming the first one missing; the root is cast to FrameLayout and used both as getRoot's result
 * and as frameView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class FindLeagueBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fadeView1;

  @NonNull
  public final View fadeView2;

  @NonNull
  public final RecyclerView leaguesRv;

  @NonNull
  public final SearchView leaguesSearchView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout frameView;

  private FindLeagueBinding(@NonNull FrameLayout rootView, @NonNull View fadeView1,
      @NonNull View fadeView2, @NonNull RecyclerView leaguesRv,
      @NonNull SearchView leaguesSearchView, @NonNull FrameLayout frameView) {
    this.rootView = rootView;
    this.fadeView1 = fadeView1;
    this.fadeView2 = fadeView2;
    this.leaguesRv = leaguesRv;
    this.leaguesSearchView = leaguesSearchView;
    this.frameView = frameView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added by
    // addView below when requested.
    View root = inflater.inflate(R.layout.activity_find_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindLeagueBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the four lookups, so a break leaves it on the failing view; if
    // leaguesRv is missing, the exception names leaguesRv and leaguesSearchView is never searched.
    missingId: {
      id = R.id.fadeView1;
      View fadeView1 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView1 == null) {
        break missingId;
      }

      id = R.id.fadeView2;
      View fadeView2 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView2 == null) {
        break missingId;
      }

      id = R.id.leaguesRv;
      RecyclerView leaguesRv = ViewBindings.findChildViewById(rootView, id);
      if (leaguesRv == null) {
        break missingId;
      }

      id = R.id.leaguesSearchView;
      SearchView leaguesSearchView = ViewBindings.findChildViewById(rootView, id);
      if (leaguesSearchView == null) {
        break missingId;
      }

      // The root view itself is also exposed as frameView.
      FrameLayout frameView = (FrameLayout) rootView;

      // The root has already been cast for frameView, so a root that is not a FrameLayout throws
      // ClassCastException before this line is reached.
      return new FindLeagueBinding((FrameLayout) rootView, fadeView1, fadeView2, leaguesRv,
          leaguesSearchView, frameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
