/*
 * Binds a forfeit match-result widget rooted at a ConstraintLayout. inflate creates
 * widget_match_result_forfeit, attaches it to the parent only on request, and binds the new root.
 * bind finds each child by ID in a fixed order. Three of them, the doubles, singles and scores
 * groups, are wrapped in nested bindings (FourAvatarsBinding, SinglesAvatarsBinding,
 * FriendlyHitBinding); the rest are held as plain views. Both the singles and doubles groups are
 * required, so a layout lacking either fails to bind, and the first null lookup becomes a
 * NullPointerException naming that ID.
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

public final class MatchForfeitBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView day;

  /**
   * Nested binding for the doubles_layout child; the raw View itself is not stored.
   */
  @NonNull
  public final FourAvatarsBinding doublesLayout;

  @NonNull
  public final FrameLayout avatarsLayout;

  /**
   * The upper and below views come in pairs, forfeit-won and walkover, and bind requires all four
   * to be present.
   */
  @NonNull
  public final ImageView forfeitWonBelow;

  @NonNull
  public final ImageView forfeitWonUpper;

  /**
   * The root ConstraintLayout, reachable from outside only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout datesLayout;

  @NonNull
  public final LinearLayout namesLayout;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  /**
   * Wraps the scoresLayout child in FriendlyHitBinding; the field name follows the ID, not the
   * binding type.
   */
  @NonNull
  public final FriendlyHitBinding scoresLayout;

  @NonNull
  public final SinglesAvatarsBinding singlesLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView walkoverBelow;

  @NonNull
  public final TextView walkoverUpper;

  private MatchForfeitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView day, @NonNull FourAvatarsBinding doublesLayout,
      @NonNull FrameLayout avatarsLayout, @NonNull ImageView forfeitWonBelow,
      @NonNull ImageView forfeitWonUpper, @NonNull LinearLayout datesLayout,
      @NonNull LinearLayout namesLayout, @NonNull TextView month, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull FriendlyHitBinding scoresLayout,
      @NonNull SinglesAvatarsBinding singlesLayout, @NonNull ImageView statusImage,
      @NonNull TextView time, @NonNull TextView walkoverBelow, @NonNull TextView walkoverUpper) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.day = day;
    this.doublesLayout = doublesLayout;
    this.avatarsLayout = avatarsLayout;
    this.forfeitWonBelow = forfeitWonBelow;
    this.forfeitWonUpper = forfeitWonUpper;
    this.datesLayout = datesLayout;
    this.namesLayout = namesLayout;
    this.month = month;
    this.name1 = name1;
    this.name2 = name2;
    this.scoresLayout = scoresLayout;
    this.singlesLayout = singlesLayout;
    this.statusImage = statusImage;
    this.time = time;
    this.walkoverBelow = walkoverBelow;
    this.walkoverUpper = walkoverUpper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to inflate even when not attaching, so it supplies layout params. It is not
   * null-checked here, and attachToParent true calls addView on it.
   */
  @NonNull
  public static MatchForfeitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of parent, and that
    // root is what bind must receive.
    View root = inflater.inflate(R.layout.widget_match_result_forfeit, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing ID still throws after the view is already
      // inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast runs in the return after all seventeen lookups,
   * so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static MatchForfeitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing child can be reported.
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

      id = R.id.doubles_layout;
      View doublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doublesLayout == null) {
        break missingId;
      }
      // Each nested binding is created as soon as its child is found, so it runs before the
      // lookups that follow it.
      FourAvatarsBinding doublesLayout_ = FourAvatarsBinding.bind(doublesLayout);

      id = R.id.fl_avatars;
      FrameLayout avatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarsLayout == null) {
        break missingId;
      }

      id = R.id.forfeit_won_below;
      ImageView forfeitWonBelow = ViewBindings.findChildViewById(rootView, id);
      if (forfeitWonBelow == null) {
        break missingId;
      }

      id = R.id.forfeit_won_upper;
      ImageView forfeitWonUpper = ViewBindings.findChildViewById(rootView, id);
      if (forfeitWonUpper == null) {
        break missingId;
      }

      id = R.id.ll_dates;
      LinearLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
        break missingId;
      }

      id = R.id.ll_names;
      LinearLayout namesLayout = ViewBindings.findChildViewById(rootView, id);
      if (namesLayout == null) {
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
      FriendlyHitBinding scoresLayout_ = FriendlyHitBinding.bind(scoresLayout);

      id = R.id.singles_layout;
      View singlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlesLayout == null) {
        break missingId;
      }
      SinglesAvatarsBinding singlesLayout_ = SinglesAvatarsBinding.bind(singlesLayout);

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wo_below;
      TextView walkoverBelow = ViewBindings.findChildViewById(rootView, id);
      if (walkoverBelow == null) {
        break missingId;
      }

      id = R.id.wo_upper;
      TextView walkoverUpper = ViewBindings.findChildViewById(rootView, id);
      if (walkoverUpper == null) {
        break missingId;
      }

      return new MatchForfeitBinding((ConstraintLayout) rootView, arrow, day, doublesLayout_,
          avatarsLayout, forfeitWonBelow, forfeitWonUpper, datesLayout, namesLayout, month, name1,
          name2, scoresLayout_, singlesLayout_, statusImage, time, walkoverBelow, walkoverUpper);
    }
    // Example: a root missing only wo_upper passes sixteen lookups and builds all three nested
    // bindings before failing here, with id set to the wo_upper ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
