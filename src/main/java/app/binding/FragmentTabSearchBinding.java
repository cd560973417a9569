/*
 * Gives typed access to the seven views of the fragment_tab_search layout, among them a TabLayout
 * and a ViewPager2, with a LinearLayout at the root. inflate creates the tree, optionally adds it
 * to a parent, then calls bind. bind resolves each child by id, stopping at the first one absent,
 * and either returns the holder or throws a NullPointerException naming that id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quadevik.presentation.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentTabSearchBinding {
  /**
   * getRoot returns this view. bind casts the given view to LinearLayout, so a root of another
   * type makes binding fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout findLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final ViewPager2 searchTabViewPager;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView tabSearchTitle;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private FragmentTabSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout findLayout, @NonNull ImageView searchIcon,
      @NonNull TabLayout searchTabLayout, @NonNull ViewPager2 searchTabViewPager,
      @NonNull TextView searchText, @NonNull TextView tabSearchTitle,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.findLayout = findLayout;
    this.searchIcon = searchIcon;
    this.searchTabLayout = searchTabLayout;
    this.searchTabViewPager = searchTabViewPager;
    this.searchText = searchText;
    this.tabSearchTitle = tabSearchTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false lets the parent supply layout params
    // for the root. The call still returns the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_tab_search, parent, false);
    // parent must not be null when attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the shared error path. Leaving it normally is
    // possible only through the return.
    missingId: {
      // ViewBindings.findChildViewById searches the root's child subtrees, so an id carried by the
      // root itself would not be matched.
      ConstraintLayout findLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.findLayout);
      if (findLayout == null) {
        break missingId;
      }

      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.searchIcon);
      if (searchIcon == null) {
        break missingId;
      }

      TabLayout searchTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id = R.id.searchTabLayout);
      if (searchTabLayout == null) {
        break missingId;
      }

      ViewPager2 searchTabViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id = R.id.searchTabViewPager);
      if (searchTabViewPager == null) {
        break missingId;
      }

      TextView searchText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.searchTextView);
      if (searchText == null) {
        break missingId;
      }

      TextView tabSearchTitle = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.tabSearchTitleTv);
      if (tabSearchTitle == null) {
        break missingId;
      }

      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all seven children are known to exist.
      return new FragmentTabSearchBinding((LinearLayout) rootView, findLayout, searchIcon,
          searchTabLayout, searchTabViewPager, searchText, tabSearchTitle, toolbarLayout);
    }
    // The id left from the failing lookup is turned into its resource name. For example, if
    // everything through searchTabViewPager is found but searchTextView is missing, the exception
    // names searchTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
