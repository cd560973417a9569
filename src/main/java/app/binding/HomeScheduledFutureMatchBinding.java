/*
 * Binds a scheduled future match row: its texts, date and name containers, avatar frame and arrow,
 * plus two nested bindings for the singles and doubles avatar blocks. inflate creates the layout
 * using parent only for layout params, optionally attaches it, then calls bind. bind checks
 * thirteen ids in a fixed order and turns the doubles and singles views into their own binding
 * objects as it reaches them. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class HomeScheduledFutureMatchBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrow;

  public final TextView clubName;

  public final TextView competitionName;

  public final TextView day;

  /**
   * Holds the binding that DoublesAvatarsBinding.bind returned for the doubles_layout child, not
   * the child view itself.
   */
  public final DoublesAvatarsBinding doublesLayout;

  public final FrameLayout flAvatars;

  public final LinearLayout llDates;

  public final LinearLayout llNames;

  public final TextView month;

  public final TextView name;

  /**
   * Holds the binding that AvatarPlayerBinding.bind returned for the singles_layout child, not the
   * child view itself.
   */
  public final AvatarPlayerBinding singlesLayout;

  public final TextView time;

  public final TextView typeText;

  private HomeScheduledFutureMatchBinding(ConstraintLayout rootView, ImageView arrow,
      TextView clubName, TextView competitionName, TextView day, DoublesAvatarsBinding doublesLayout,
      FrameLayout flAvatars, LinearLayout llDates, LinearLayout llNames, TextView month,
      TextView name, AvatarPlayerBinding singlesLayout, TextView time, TextView typeText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clubName = clubName;
    this.competitionName = competitionName;
    this.day = day;
    this.doublesLayout = doublesLayout;
    this.flAvatars = flAvatars;
    this.llDates = llDates;
    this.llNames = llNames;
    this.month = month;
    this.name = name;
    this.singlesLayout = singlesLayout;
    this.time = time;
    this.typeText = typeText;
  }

  public static HomeScheduledFutureMatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from parent without
    // adding it. Attaching is then done once, by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_scheduled_future_match_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeScheduledFutureMatchBinding bind(View rootView) {
    // id tracks the lookup in progress. Any break leaves it on the absent view, whose resource
    // name goes into the exception.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.competition_name;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.doubles_layout;
      // Looked up as a plain View, since only the nested binding built from it is stored.
      View doublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doublesLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, so any exception it throws propagates before fl_avatars
      // and the later ids are checked.
      DoublesAvatarsBinding binding_doublesLayout = DoublesAvatarsBinding.bind(doublesLayout);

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.singles_layout;
      View singlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlesLayout == null) {
        break missingId;
      }
      // As with doubles_layout, the nested bind runs here, ahead of the time and typeText lookups.
      AvatarPlayerBinding binding_singlesLayout = AvatarPlayerBinding.bind(singlesLayout);

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other view type fails with
      // ClassCastException, and only after all thirteen lookups have succeeded.
      return new HomeScheduledFutureMatchBinding((ConstraintLayout) rootView, arrow, clubName,
          competitionName, day, binding_doublesLayout, flAvatars, llDates, llNames, month, name,
          binding_singlesLayout, time, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
