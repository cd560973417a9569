/*
 * Binds the leagues screen, whose root is a ConstraintLayout. inflate creates activity_leagues,
 * adds it to a parent only when asked, and passes the new root to bind. bind finds seven children
 * by ID and uses the root itself as contentLayout. If an ID is missing, it throws
 * NullPointerException with the resource name of the first one. getRoot and contentLayout return
 * the same object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class LeaguesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView createGameText;

  @NonNull
  public final ConstraintLayout findLeagueLayout;

  @NonNull
  public final SwipeRefreshLayout leaguesRefresh;

  @NonNull
  public final RecyclerView leaguesList;

  @NonNull
  public final TextView leaguesTitle;

  /**
   * Not a lookup: bind assigns the root view here, so this field equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView searchIcon;

  private LeaguesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull TextView createGameText, @NonNull ConstraintLayout findLeagueLayout,
      @NonNull SwipeRefreshLayout leaguesRefresh, @NonNull RecyclerView leaguesList,
      @NonNull TextView leaguesTitle, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.createGameText = createGameText;
    this.findLeagueLayout = findLeagueLayout;
    this.leaguesRefresh = leaguesRefresh;
    this.leaguesList = leaguesList;
    this.leaguesTitle = leaguesTitle;
    this.contentLayout = contentLayout;
    this.searchIcon = searchIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached; the
   * caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static LeaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static LeaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done by hand below so that root always refers to the inflated
    // layout's own root rather than to parent.
    View root = inflater.inflate(R.layout.activity_leagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the casts for contentLayout and the constructor
   * throw ClassCastException once the first six lookups succeed.
   */
  @NonNull
  public static LeaguesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing child can be reported.
    int id;
    missingId: {
      id = R.id.backArrowIv;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.createGameTv;
      TextView createGameText = ViewBindings.findChildViewById(rootView, id);
      if (createGameText == null) {
        break missingId;
      }

      id = R.id.findLeagueLayout;
      ConstraintLayout findLeagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (findLeagueLayout == null) {
        break missingId;
      }

      id = R.id.leaguesRefreshLayout;
      SwipeRefreshLayout leaguesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (leaguesRefresh == null) {
        break missingId;
      }

      id = R.id.leaguesRv;
      RecyclerView leaguesList = ViewBindings.findChildViewById(rootView, id);
      if (leaguesList == null) {
        break missingId;
      }

      id = R.id.leaguesTitleTv;
      TextView leaguesTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaguesTitle == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new LeaguesBinding((ConstraintLayout) rootView, backArrow, createGameText,
          findLeagueLayout, leaguesRefresh, leaguesList, leaguesTitle, contentLayout, searchIcon);
    }
    // Example: a layout lacking leaguesRv fails here after four lookups have succeeded, with id
    // set to the leaguesRv ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
