/*
 * Binds a filter panel layout that is inflated directly into a parent the caller supplies. The
 * panel holds three DropDownWidgets, four header TextViews, a CrystalRangeSeekbar and a range
 * TextView. inflate adds the layout's children under parent and runs bind on parent, so parent
 * becomes the binding's root and the search covers all of its descendants. bind fills the nine
 * fields or throws at the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.DropDownWidget;

public final class WidgetPlayersFilterBinding {
  /**
   * Holds the parent given to inflate, or any view passed to bind; no cast or type check is
   * applied.
   */
  private final View rootView;

  public final DropDownWidget cityDdw;

  public final DropDownWidget clubDdw;

  public final DropDownWidget genderDdw;

  /**
   * This field is filled from R.id.players_filter_city_header. None of the four header fields
   * matches its snake_case id, and error messages show the id.
   */
  public final TextView cityHeaderTv;

  public final TextView clubHeaderTv;

  public final TextView genderHeaderTv;

  public final TextView ratingHeaderTv;

  /**
   * This field is bound by its concrete CrystalRangeSeekbar class, so a view of another type under
   * R.id.ratingRangeSeekbar throws ClassCastException in bind.
   */
  public final CrystalRangeSeekbar ratingRangeSeekbar;

  public final TextView ratingRangeTv;

  private WidgetPlayersFilterBinding(View rootView, DropDownWidget cityDdw,
      DropDownWidget clubDdw, DropDownWidget genderDdw,
      TextView cityHeaderTv, TextView clubHeaderTv,
      TextView genderHeaderTv, TextView ratingHeaderTv,
      CrystalRangeSeekbar ratingRangeSeekbar, TextView ratingRangeTv) {
    this.rootView = rootView;
    this.cityDdw = cityDdw;
    this.clubDdw = clubDdw;
    this.genderDdw = genderDdw;
    this.cityHeaderTv = cityHeaderTv;
    this.clubHeaderTv = clubHeaderTv;
    this.genderHeaderTv = genderHeaderTv;
    this.ratingHeaderTv = ratingHeaderTv;
    this.ratingRangeSeekbar = ratingRangeSeekbar;
    this.ratingRangeTv = ratingRangeTv;
  }

  public static WidgetPlayersFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Null is rejected before inflating, with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate attach the layout's children to parent, so calling it
    // again on the same parent adds another copy.
    inflater.inflate(R.layout.widget_players_filter, parent);
    return bind(parent);
  }

  public static WidgetPlayersFilterBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups go dropdowns first, then headers, then the seek bar and its range text. For
    // example, if only R.id.players_filter_rating_header is absent, six checks pass and the
    // message ends with "id/players_filter_rating_header".
    missingId: {
      id = R.id.cityDdw;
      DropDownWidget cityDdw = ViewBindings.findChildViewById(rootView, id);
      if (cityDdw == null) {
        break missingId;
      }

      id = R.id.clubDdw;
      DropDownWidget clubDdw = ViewBindings.findChildViewById(rootView, id);
      if (clubDdw == null) {
        break missingId;
      }

      id = R.id.genderDdw;
      DropDownWidget genderDdw = ViewBindings.findChildViewById(rootView, id);
      if (genderDdw == null) {
        break missingId;
      }

      id = R.id.players_filter_city_header;
      TextView cityHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (cityHeaderTv == null) {
        break missingId;
      }

      id = R.id.players_filter_club_header;
      TextView clubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (clubHeaderTv == null) {
        break missingId;
      }

      id = R.id.players_filter_gender_header;
      TextView genderHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderHeaderTv == null) {
        break missingId;
      }

      id = R.id.players_filter_rating_header;
      TextView ratingHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingHeaderTv == null) {
        break missingId;
      }

      id = R.id.ratingRangeSeekbar;
      CrystalRangeSeekbar ratingRangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingRangeSeekbar == null) {
        break missingId;
      }

      id = R.id.ratingRangeTv;
      TextView ratingRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingRangeTv == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position, and several share a type, so
      // swapping two TextViews or two DropDownWidgets would still compile.
      return new WidgetPlayersFilterBinding(rootView, cityDdw, clubDdw, genderDdw, cityHeaderTv,
          clubHeaderTv, genderHeaderTv, ratingHeaderTv, ratingRangeSeekbar, ratingRangeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
