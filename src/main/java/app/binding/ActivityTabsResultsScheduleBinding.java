/*
 * Holds typed references to a screen's back arrow, title, toolbar, TabLayout and ViewPager2 under
 * a LinearLayout root. Both inflate forms create the tree from
 * R.layout.activity_tabs_results_schedule and pass it to bind. bind finds the five children by id,
 * so a tree inflated by hand can also be wrapped by calling bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quadevik.presentation.R;

public final class ActivityTabsResultsScheduleBinding {
  private final LinearLayout rootView;

  public final ImageView backArrowIv;

  public final TabLayout resultsTabLayout;

  public final ViewPager2 resultsTabViewPager;

  public final ConstraintLayout toolbarLayout;

  public final TextView toolbarTitleTv;

  private ActivityTabsResultsScheduleBinding(LinearLayout rootView,
      ImageView backArrowIv, TabLayout resultsTabLayout,
      ViewPager2 resultsTabViewPager, ConstraintLayout toolbarLayout,
      TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.resultsTabLayout = resultsTabLayout;
    this.resultsTabViewPager = resultsTabViewPager;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form uses no parent, so nothing is attached and the root's layout params are not resolved
   * against a container.
   */
  public static ActivityTabsResultsScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTabsResultsScheduleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and returned as its own root. Attaching is done afterwards
    // with addView, so bind receives that root and not parent.
    View root = inflater.inflate(R.layout.activity_tabs_results_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTabsResultsScheduleBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in a fixed order: backArrowIv, resultsTabLayout, resultsTabViewPager,
    // toolbarLayout, toolbarTitleTv. Whichever view is first absent sets id, so if both the tab
    // layout and the pager are absent, only resultsTabLayout is reported.
    missingId: {
      id = R.id.backArrowIv;
      ImageView backArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.resultsTabLayout;
      TabLayout resultsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsTabLayout == null) {
        break missingId;
      }

      id = R.id.resultsTabViewPager;
      ViewPager2 resultsTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (resultsTabViewPager == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose top element is a LinearLayout;
      // any other type throws ClassCastException once all lookups have passed.
      return new ActivityTabsResultsScheduleBinding((LinearLayout) rootView, backArrowIv,
          resultsTabLayout, resultsTabViewPager, toolbarLayout, toolbarTitleTv);
    }
    // getResourceName returns the full "package:type/entry" name, so the message names the layout
    // id and not the Java field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
