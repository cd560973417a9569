/*
 * Binds the won-match result widget layout, including three nested layouts that each get their own
 * binding object. bind looks the views up in a fixed order. For a nested layout, it finds that
 * layout's root view by id, passes it to the nested binding's bind, and stores the returned
 * binding rather than the raw view. The first missing id ends the lookups with an exception naming
 * it, and inflate creates the layout unattached and adds it to the parent only on request.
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

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the match result won widget layout.
 * Contains references to the views in the layout.
 */
public final class MatchResultWonBinding {
  /**
   * Set from rootView by a cast at the end of bind, so the widget layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView day;

  /**
   * The nested binding for the view with id doubles_layout; that layout's own child views are
   * reached through this object's fields.
   */
  @NonNull
  public final FourAvatarsBinding doublesLayout;

  /**
   * Found under the id fl_avatars, so the field name does not match the id; datesLayout and
   * namesLayout likewise come from ll_dates and ll_names.
   */
  @NonNull
  public final FrameLayout avatarsLayout;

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

  @NonNull
  public final FriendlyHitBinding scoresLayout;

  @NonNull
  public final SinglesAvatarsBinding singlesLayout;

  @NonNull
  public final TextView time;

  private MatchResultWonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView day, @NonNull FourAvatarsBinding doublesLayout,
      @NonNull FrameLayout avatarsLayout, @NonNull LinearLayout datesLayout,
      @NonNull LinearLayout namesLayout, @NonNull TextView month, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull FriendlyHitBinding scoresLayout,
      @NonNull SinglesAvatarsBinding singlesLayout, @NonNull TextView time) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.day = day;
    this.doublesLayout = doublesLayout;
    this.avatarsLayout = avatarsLayout;
    this.datesLayout = datesLayout;
    this.namesLayout = namesLayout;
    this.month = month;
    this.name1 = name1;
    this.name2 = name2;
    this.scoresLayout = scoresLayout;
    this.singlesLayout = singlesLayout;
    this.time = time;
  }

  /**
   * With attachToParent true, a non-null parent is required, since the new root is added to it
   * directly after inflation.
   */
  @NonNull
  public static MatchResultWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_match_result_won, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchResultWonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // The lookup returns the nested layout's root as a plain View. Only after the null check is
      // it handed to FourAvatarsBinding.bind, so a missing nested layout is reported here under
      // its own id.
      id = R.id.doubles_layout;
      View doublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doublesLayout == null) {
        break missingId;
      }
      FourAvatarsBinding binding_doublesLayout = FourAvatarsBinding.bind(doublesLayout);

      id = R.id.fl_avatars;
      FrameLayout avatarsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarsLayout == null) {
        break missingId;
      }

      id = R.id.ll_dates;
      LinearLayout datesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
        break missingId;
      }

      id = R.id.ll_names;
      LinearLayout namesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (namesLayout == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.scoresLayout;
      View scoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayout == null) {
        break missingId;
      }
      // The same two-step lookup as for doubles_layout; the nested bind runs before the remaining
      // ids are searched, so anything it throws comes before any check on singles_layout or time.
      FriendlyHitBinding binding_scoresLayout = FriendlyHitBinding.bind(scoresLayout);

      id = R.id.singles_layout;
      View singlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlesLayout == null) {
        break missingId;
      }
      SinglesAvatarsBinding binding_singlesLayout = SinglesAvatarsBinding.bind(singlesLayout);

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new MatchResultWonBinding((ConstraintLayout) rootView, arrow, day,
          binding_doublesLayout, avatarsLayout, datesLayout, namesLayout, month, name1, name2,
          binding_scoresLayout, binding_singlesLayout, time);
    }
    // id holds whichever of the twelve ids was not found first; the nested bindings' own children
    // are not part of this sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
