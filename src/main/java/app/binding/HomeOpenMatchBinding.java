/*
 * Builds and binds the home_open_match_layout view tree, whose root is a ConstraintLayout. It
 * exposes image, text, container and plain views, plus two nested bindings for included
 * sublayouts. inflate creates the tree and hands its root to bind. bind finds each child by id in
 * a fixed order, wraps the two included subviews through their own bind methods, and calls the
 * private constructor. The first id not found ends the walk and is reported in a
 * NullPointerException.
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

public final class HomeOpenMatchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView competitionName;

  @NonNull
  public final TextView day;

  /**
   * Not a raw view: bind finds the doubles_layout view and stores the object that
   * DoublesAvatarsBinding.bind returns for it.
   */
  @NonNull
  public final DoublesAvatarsBinding doublesLayout;

  @NonNull
  public final FrameLayout flAvatars;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llDates;

  @NonNull
  public final LinearLayout llNames;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView name;

  /**
   * Filled the same way from singles_layout, through AvatarPlayerBinding.bind.
   */
  @NonNull
  public final AvatarPlayerBinding singlesLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView typeText;

  /**
   * Kept as a plain View because bind does no cast on it, so any view type carrying this id is
   * accepted.
   */
  @NonNull
  public final View view;

  private HomeOpenMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView btnAccept, @NonNull TextView btnReject, @NonNull TextView clubName,
      @NonNull TextView competitionName, @NonNull TextView day,
      @NonNull DoublesAvatarsBinding doublesLayout, @NonNull FrameLayout flAvatars,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llDates, @NonNull LinearLayout llNames,
      @NonNull TextView month, @NonNull TextView name, @NonNull AvatarPlayerBinding singlesLayout,
      @NonNull TextView time, @NonNull TextView typeText, @NonNull View view) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.clubName = clubName;
    this.competitionName = competitionName;
    this.day = day;
    this.doublesLayout = doublesLayout;
    this.flAvatars = flAvatars;
    this.llActions = llActions;
    this.llDates = llDates;
    this.llNames = llNames;
    this.month = month;
    this.name = name;
    this.singlesLayout = singlesLayout;
    this.time = time;
    this.typeText = typeText;
    this.view = view;
  }

  @NonNull
  public static HomeOpenMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.home_open_match_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups search only this layout's own tree.
    return bind(root);
  }

  @NonNull
  public static HomeOpenMatchBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a break it still holds the failing id for the message
    // below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      TextView btnAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.competition_name;
      TextView competitionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.doubles_layout;
      // Fetched as a plain View because it is handed to another binding's bind rather than cast
      // here.
      View doublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (doublesLayout == null) {
        break missingId;
      }
      // This runs before the later ids are checked, so DoublesAvatarsBinding.bind has already been
      // called on this view even if a later lookup in this method fails.
      DoublesAvatarsBinding binding_doublesLayout = DoublesAvatarsBinding.bind(doublesLayout);

      id = R.id.fl_avatars;
      FrameLayout flAvatars = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAvatars == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_dates;
      LinearLayout llDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDates == null) {
        break missingId;
      }

      id = R.id.ll_names;
      LinearLayout llNames = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNames == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.singles_layout;
      View singlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlesLayout == null) {
        break missingId;
      }
      // Only the resulting AvatarPlayerBinding is kept; the raw singles_layout view is not stored.
      AvatarPlayerBinding binding_singlesLayout = AvatarPlayerBinding.bind(singlesLayout);

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds; a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view message.
      return new HomeOpenMatchBinding((ConstraintLayout) rootView, arrow, btnAccept, btnReject,
          clubName, competitionName, day, binding_doublesLayout, flAvatars, llActions, llDates,
          llNames, month, name, binding_singlesLayout, time, typeText, view);
    }
    // Reached only through a break. For example, if ll_dates is absent, the message names
    // ll_dates, and month and the ids after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
