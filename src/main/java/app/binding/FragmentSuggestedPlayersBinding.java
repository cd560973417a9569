/*
 * Binds the fragment_suggested_players layout: a players list inside a swipe refresh container, a
 * filter button, a search row, section texts, an empty-list layout and a content info widget.
 * inflate creates the tree, and bind finds ten children by id in order, stopping at the first
 * missing one with a NullPointerException that names it. The root ConstraintLayout is exposed both
 * through getRoot and through the contentLayout field, which bind sets from the root itself rather
 * than by lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ContentInfoWidget;

public final class FragmentSuggestedPlayersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentInfoWidget contentInfoWidget;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final FloatingActionButton filterFab;

  @NonNull
  public final ConstraintLayout findLayout;

  @NonNull
  public final TextView findTv;

  @NonNull
  public final RecyclerView playersRv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView sectionDescriptionTv;

  @NonNull
  public final TextView suggestedPlayersTitleTv;

  private FragmentSuggestedPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentInfoWidget contentInfoWidget, @NonNull LinearLayout emptyListLayout,
      @NonNull FloatingActionButton filterFab, @NonNull ConstraintLayout findLayout,
      @NonNull TextView findTv, @NonNull RecyclerView playersRv,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView searchIcon, @NonNull TextView sectionDescriptionTv,
      @NonNull TextView suggestedPlayersTitleTv) {
    this.rootView = rootView;
    this.contentInfoWidget = contentInfoWidget;
    this.emptyListLayout = emptyListLayout;
    this.filterFab = filterFab;
    this.findLayout = findLayout;
    this.findTv = findTv;
    this.playersRv = playersRv;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.searchIcon = searchIcon;
    this.sectionDescriptionTv = sectionDescriptionTv;
    this.suggestedPlayersTitleTv = suggestedPlayersTitleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestedPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params.
    // Attaching is left to addView below, which needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_suggested_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestedPlayersBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Each lookup writes id before searching, so when any check breaks out of this block, id names
    // the view that was not found and the message below reports it.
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

      id = R.id.filterFab;
      FloatingActionButton filterFab = ViewBindings.findChildViewById(rootView, id);
      if (filterFab == null) {
        break missingId;
      }

      id = R.id.findLayout;
      ConstraintLayout findLayout = ViewBindings.findChildViewById(rootView, id);
      if (findLayout == null) {
        break missingId;
      }

      id = R.id.findTv;
      TextView findTv = ViewBindings.findChildViewById(rootView, id);
      if (findTv == null) {
        break missingId;
      }

      id = R.id.playersRv;
      RecyclerView playersRv = ViewBindings.findChildViewById(rootView, id);
      if (playersRv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // contentLayout is the root view itself, not a child, so it needs no lookup and cannot be
      // missing. It and rootView are the same object, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.sectionDescriptionTv;
      TextView sectionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescriptionTv == null) {
        break missingId;
      }

      // The lookup id, suggestedPlayersSectionTitleTv, differs from the field name. Callers use
      // the field; the id is what must exist in the layout.
      id = R.id.suggestedPlayersSectionTitleTv;
      TextView suggestedPlayersTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestedPlayersTitleTv == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list, because several
      // parameters share a type and a swap would still compile.
      return new FragmentSuggestedPlayersBinding((ConstraintLayout) rootView, contentInfoWidget,
          emptyListLayout, filterFab, findLayout, findTv, playersRv, refreshLayout, contentLayout,
          searchIcon, sectionDescriptionTv, suggestedPlayersTitleTv);
    }
    // Only reached through a break. A layout lacking refreshLayout yields a message ending in
    // id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
