/*
 * Binds a scheduled-match row whose root is a ConstraintLayout: date fields, two names, an arrow,
 * the tbcTxt text and three included sub-layouts. bind walks thirteen ids in a fixed order. For
 * each of the three includes it finds the included root view, hands it to that layout's own
 * binding class, and stores the nested binding rather than the raw view. inflate creates the row
 * from its layout resource and passes the root to bind, so both paths yield the same fully checked
 * set of views.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class HomeScheduledMatchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView day;

  /**
   * This is a nested binding built over the view with id doubles_layout, not that view itself.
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
   * A nested binding of type FriendlyHitBinding, built over the view with id scoresLayout.
   */
  @NonNull
  public final FriendlyHitBinding scoresLayout;

  /**
   * A nested binding built over the view with id singles_layout.
   */
  @NonNull
  public final SinglesAvatarsBinding singlesLayout;

  @NonNull
  public final TextView tbcTxt;

  @NonNull
  public final TextView time;

  private HomeScheduledMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView day, @NonNull FourAvatarsBinding doublesLayout,
      @NonNull FrameLayout flAvatars, @NonNull LinearLayout llDates, @NonNull LinearLayout llNames,
      @NonNull TextView month, @NonNull TextView name1, @NonNull TextView name2,
      @NonNull FriendlyHitBinding scoresLayout, @NonNull SinglesAvatarsBinding singlesLayout,
      @NonNull TextView tbcTxt, @NonNull TextView time) {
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
    this.tbcTxt = tbcTxt;
    this.time = time;
  }

  @NonNull
  public static HomeScheduledMatchBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    // The walk stops at the first absent view, and the lookups after it are never made.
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

      id = R.id.doubles_layout;
      View doublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doublesLayout == null) {
        break missingId;
      }
      // The nested bind runs before fl_avatars and the later ids are checked, so any exception it
      // raises for the included layout surfaces first.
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

      id = R.id.tbcTxt;
      TextView tbcTxt = ViewBindings.findChildViewById(rootView, id);
      if (tbcTxt == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new HomeScheduledMatchBinding((ConstraintLayout) rootView, arrow, day,
          binding_doublesLayout, flAvatars, llDates, llNames, month, name1, name2,
          binding_scoresLayout, binding_singlesLayout, tbcTxt, time);
    }
    // The message uses the id's resource name, read from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeScheduledMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout parameters without attaching,
    // and attachment, when asked for, happens below exactly once.
    View root = inflater.inflate(R.layout.home_scheduled_match_layout, parent, false);
    // A true attachToParent with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
