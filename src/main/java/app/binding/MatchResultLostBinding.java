/*
 * Binds a match result row for the lost case, whose root is a ConstraintLayout holding date
 * labels, two name labels, an arrow image, an avatar frame and three included panels: doubles
 * avatars, singles avatars and a scores panel. inflate creates the row from
 * widget_match_result_lost under a required parent. bind resolves each child by id, binding the
 * three included panels through their own bind methods. The first missing view aborts binding with
 * a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class MatchResultLostBinding {
  /**
   * Set by the ConstraintLayout cast in bind; a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView day;

  /**
   * Doubles and singles avatar panels are both required, so the layout must include both.
   */
  @NonNull
  public final FourAvatarsBinding doublesLayout;

  @NonNull
  public final FrameLayout flAvatars;

  @NonNull
  public final LinearLayout llDates;

  @NonNull
  public final LinearLayout llNames;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  /**
   * A FriendlyHitBinding over the view with id scoresLayout; the included panel's own views are
   * checked by FriendlyHitBinding.bind.
   */
  @NonNull
  public final FriendlyHitBinding scoresLayout;

  @NonNull
  public final SinglesAvatarsBinding singlesLayout;

  @NonNull
  public final TextView time;

  private MatchResultLostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView day, @NonNull FourAvatarsBinding doublesLayout,
      @NonNull FrameLayout flAvatars, @NonNull LinearLayout llDates, @NonNull LinearLayout llNames,
      @NonNull TextView month, @NonNull TextView name1, @NonNull TextView name2,
      @NonNull FriendlyHitBinding scoresLayout, @NonNull SinglesAvatarsBinding singlesLayout,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.day = day;
    this.doublesLayout = doublesLayout;
    this.flAvatars = flAvatars;
    this.llDates = llDates;
    this.llNames = llNames;
    this.month = month;
    this.name1 = name1;
    this.name2 = name2;
    this.scoresLayout = scoresLayout;
    this.singlesLayout = singlesLayout;
    this.time = time;
  }

  /**
   * parent is required here; the root is inflated without attaching so the returned view is the
   * new row, and it is added to parent only when attachToParent is true.
   */
  @NonNull
  public static MatchResultLostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_match_result_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchResultLostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // Several ids here use underscores, such as doubles_layout, fl_avatars and ll_dates, while
      // field names are camel case, so search the layout for the id, not the field name.
      id = R.id.doubles_layout;
      View doublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doublesLayout == null) {
        break missingId;
      }
      // Bound right after its container is found, so a failure inside the included panel surfaces
      // before fl_avatars and later ids are checked.
      FourAvatarsBinding binding_doublesLayout = FourAvatarsBinding.bind(doublesLayout);

      id = R.id.fl_avatars;
      FrameLayout flAvatars = ViewBindings.findChildViewById(rootView, id);
      if (flAvatars == null) {
        break missingId;
      }

      id = R.id.ll_dates;
      LinearLayout llDates = ViewBindings.findChildViewById(rootView, id);
      if (llDates == null) {
        break missingId;
      }

      id = R.id.ll_names;
      LinearLayout llNames = ViewBindings.findChildViewById(rootView, id);
      if (llNames == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.scoresLayout;
      View scoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayout == null) {
        break missingId;
      }
      FriendlyHitBinding binding_scoresLayout = FriendlyHitBinding.bind(scoresLayout);

      id = R.id.singles_layout;
      View singlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlesLayout == null) {
        break missingId;
      }
      SinglesAvatarsBinding binding_singlesLayout = SinglesAvatarsBinding.bind(singlesLayout);

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; bindings, not raw views, are passed for
      // the three included panels.
      return new MatchResultLostBinding((ConstraintLayout) rootView, arrow, day,
          binding_doublesLayout, flAvatars, llDates, llNames, month, name1, name2,
          binding_scoresLayout, binding_singlesLayout, time);
    }
    // If name2 is the first missing view, the message reads "Missing required view with ID: "
    // followed by a name ending id/name2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
