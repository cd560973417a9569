/*
 * Binds the match result widget layout. inflate builds it from R.layout.widget_match_result_global
 * and passes it to bind. bind finds thirteen required children by id under a ConstraintLayout
 * root. Three of them are sub-layouts: for each, the found view is handed to that sub-layout's own
 * binding class, and the nested binding is stored instead of the raw view. Any missing id ends
 * bind with NullPointerException naming it.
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

public final class MatchResultBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView day;

  /**
   * Holds a nested binding, not a view, so its child views are reached through this field's own
   * fields.
   */
  @NonNull
  public final FourAvatarsBinding doublesLayout;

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

  /**
   * The field is typed as FriendlyHitBinding but is bound from the scoresLayout id. The id, not
   * the field name, decides which view is used.
   */
  @NonNull
  public final FriendlyHitBinding scoresLayout;

  @NonNull
  public final SinglesAvatarsBinding singlesLayout;

  @NonNull
  public final TextView tbcText;

  @NonNull
  public final TextView time;

  private MatchResultBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView day, @NonNull FourAvatarsBinding doublesLayout,
      @NonNull FrameLayout avatarsLayout, @NonNull LinearLayout datesLayout,
      @NonNull LinearLayout namesLayout, @NonNull TextView month, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull FriendlyHitBinding scoresLayout,
      @NonNull SinglesAvatarsBinding singlesLayout, @NonNull TextView tbcText,
      @NonNull TextView time) {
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
    this.tbcText = tbcText;
    this.time = time;
  }

  @NonNull
  public static MatchResultBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_match_result_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchResultBinding3 bind(@NonNull View rootView) {
    // Lookups follow field order, so a sub-layout's nested bind runs between the neighbouring
    // lookups, not after all of them.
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

      id = R.id.doubles_layout;
      View doublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doublesLayout == null) {
        break missingId;
      }
      // The found child is passed to FourAvatarsBinding.bind before any later view is searched. An
      // exception from that nested bind propagates from here, ahead of the remaining checks.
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
      // Same pattern as doublesLayout: the raw scoresLayout view is used only to build the nested
      // binding, and only that binding is kept.
      FriendlyHitBinding binding_scoresLayout = FriendlyHitBinding.bind(scoresLayout);

      id = R.id.singles_layout;
      View singlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlesLayout == null) {
        break missingId;
      }
      // This nested bind runs after the names, month and scores lookups. If singles_layout is
      // found, its own binding is built before tbcTxt and time are checked.
      SinglesAvatarsBinding binding_singlesLayout = SinglesAvatarsBinding.bind(singlesLayout);

      id = R.id.tbcTxt;
      TextView tbcText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tbcText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The three nested bindings are passed in place of their views. The root cast throws
      // ClassCastException for a non-ConstraintLayout top view.
      return new MatchResultBinding3((ConstraintLayout) rootView, arrow, day,
          binding_doublesLayout, avatarsLayout, datesLayout, namesLayout, month, name1, name2,
          binding_scoresLayout, binding_singlesLayout, tbcText, time);
    }
    // id holds the last id tried. For example, a missing ll_names gives a message ending in
    // id/ll_names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
