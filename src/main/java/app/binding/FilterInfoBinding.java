/*
 * Binds the filter info layout, rooted at a ConstraintLayout, to eight typed fields through bind
 * alone. There is no inflate here, so callers pass a view that already contains the layout.
 * Lookups run in field order and stop at the first missing id, whose resource name goes into the
 * thrown exception.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the filter info layout.
 * Contains references to the views in the layout.
 */
public final class FilterInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeFilterInfo;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView clubText;

  @NonNull
  public final TextView genderText;

  /**
   * A plain View with no cast, so a view of any type carrying this id satisfies the lookup; the
   * same holds for verticalView.
   */
  @NonNull
  public final View horizontalView;

  @NonNull
  public final LinearLayout llNames;

  @NonNull
  public final TextView range;

  @NonNull
  public final View verticalView;

  private FilterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeFilterInfo, @NonNull TextView cityName, @NonNull TextView clubText,
      @NonNull TextView genderText, @NonNull View horizontalView, @NonNull LinearLayout llNames,
      @NonNull TextView range, @NonNull View verticalView) {
    this.rootView = rootView;
    this.changeFilterInfo = changeFilterInfo;
    this.cityName = cityName;
    this.clubText = clubText;
    this.genderText = genderText;
    this.horizontalView = horizontalView;
    this.llNames = llNames;
    this.range = range;
    this.verticalView = verticalView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to ConstraintLayout only after all eight lookups succeed. A missing child is
   * therefore reported as NullPointerException even when the root also has the wrong type, and a
   * wrong root type on its own surfaces as ClassCastException.
   */
  @NonNull
  public static FilterInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix snake_case and camelCase names (change_filter_info, clubText) while the fields
      // are all camelCase, so search the layout by the id names used here, not by the field names.
      id = R.id.change_filter_info;
      TextView changeFilterInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeFilterInfo == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.clubText;
      TextView clubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clubText == null) {
        break missingId;
      }

      id = R.id.genderText;
      TextView genderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      View horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.ll_names;
      LinearLayout llNames = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNames == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      id = R.id.vertical_view;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      return new FilterInfoBinding((ConstraintLayout) rootView, changeFilterInfo, cityName, clubText,
          genderText, horizontalView, llNames, range, verticalView);
    }
    // The exception text is the fixed prefix followed by the full resource name, for example one
    // ending in id/range when only the range view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
