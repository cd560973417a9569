/*
 * Binds a competition card under a ConstraintLayout root. The card holds name, date range, game
 * type, level, status and type texts, two avatar images, a vs text, a centre guideline, a top
 * sub-layout and two side views. inflate builds the card from its layout resource and passes the
 * root to bind. bind looks up thirteen child ids in a fixed order and also exposes the root itself
 * as viewCompetitionLayout. Any absent child ends the binding with a NullPointerException naming
 * its id, so a layout change must keep every id in place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class ViewCompetitionLayoutBinding {
  /**
   * Same object as viewCompetitionLayout, and getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView competitionNameTxtV;

  @NonNull
  public final TextView dateRangeTxtView;

  @NonNull
  public final TextView gameTypeTxtView;

  @NonNull
  public final TextView leagueLevelTxt;

  /**
   * Filled from id leagueStatus_TV, and leagueTypeTv comes likewise from leagueType_TV, so the
   * field names differ from the ids.
   */
  @NonNull
  public final TextView leagueStatusTv;

  @NonNull
  public final TextView leagueTypeTv;

  @NonNull
  public final ImageView leftAvatarImageView;

  @NonNull
  public final ImageView rightAvatarImageView;

  /**
   * Not a child: bind sets it to the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewCompetitionLayout;

  /**
   * A child ConstraintLayout found by id, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final View viewLowerSide;

  @NonNull
  public final View viewUpperSide;

  @NonNull
  public final TextView vsTextView;

  private ViewCompetitionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull TextView competitionNameTxtV,
      @NonNull TextView dateRangeTxtView, @NonNull TextView gameTypeTxtView,
      @NonNull TextView leagueLevelTxt, @NonNull TextView leagueStatusTv,
      @NonNull TextView leagueTypeTv, @NonNull ImageView leftAvatarImageView,
      @NonNull ImageView rightAvatarImageView, @NonNull ConstraintLayout viewCompetitionLayout,
      @NonNull ConstraintLayout topLayout, @NonNull View viewLowerSide,
      @NonNull View viewUpperSide, @NonNull TextView vsTextView) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.competitionNameTxtV = competitionNameTxtV;
    this.dateRangeTxtView = dateRangeTxtView;
    this.gameTypeTxtView = gameTypeTxtView;
    this.leagueLevelTxt = leagueLevelTxt;
    this.leagueStatusTv = leagueStatusTv;
    this.leagueTypeTv = leagueTypeTv;
    this.leftAvatarImageView = leftAvatarImageView;
    this.rightAvatarImageView = rightAvatarImageView;
    this.viewCompetitionLayout = viewCompetitionLayout;
    this.topLayout = topLayout;
    this.viewLowerSide = viewLowerSide;
    this.viewUpperSide = viewUpperSide;
    this.vsTextView = vsTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so parent only provides layout parameters.
    // attachToParent true then adds the root to parent, which fails on a null parent.
    View root = inflater.inflate(R.layout.view_competition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompetitionLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    // Because each id is stored before its lookup, if leagueLevelTxt and vsTextView were both
    // absent, only leagueLevelTxt would be reported.
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.competitionNameTxtV;
      TextView competitionNameTxtV = ViewBindings.findChildViewById(rootView, id);
      if (competitionNameTxtV == null) {
        break missingId;
      }

      id = R.id.dateRangeTxtView;
      TextView dateRangeTxtView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeTxtView == null) {
        break missingId;
      }

      id = R.id.gameTypeTxtView;
      TextView gameTypeTxtView = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeTxtView == null) {
        break missingId;
      }

      id = R.id.leagueLevelTxt;
      TextView leagueLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (leagueLevelTxt == null) {
        break missingId;
      }

      id = R.id.leagueStatus_TV;
      TextView leagueStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueStatusTv == null) {
        break missingId;
      }

      id = R.id.leagueType_TV;
      TextView leagueTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueTypeTv == null) {
        break missingId;
      }

      id = R.id.leftAvatar_ImageView;
      ImageView leftAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarImageView == null) {
        break missingId;
      }

      id = R.id.rightAvatar_ImageView;
      ImageView rightAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarImageView == null) {
        break missingId;
      }

      // This root cast sits between the avatar and topLayout lookups, so a root of the wrong type
      // throws ClassCastException after nine children were found and before topLayout is checked.
      ConstraintLayout viewCompetitionLayout = (ConstraintLayout) rootView;

      // topLayout is searched among the root's descendants like every other id, not taken from the
      // root.
      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewLowerSide;
      View viewLowerSide = ViewBindings.findChildViewById(rootView, id);
      if (viewLowerSide == null) {
        break missingId;
      }

      id = R.id.viewUpperSide;
      View viewUpperSide = ViewBindings.findChildViewById(rootView, id);
      if (viewUpperSide == null) {
        break missingId;
      }

      id = R.id.vsTextView;
      TextView vsTextView = ViewBindings.findChildViewById(rootView, id);
      if (vsTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as viewCompetitionLayout.
      return new ViewCompetitionLayoutBinding((ConstraintLayout) rootView, centerGuideline,
          competitionNameTxtV, dateRangeTxtView, gameTypeTxtView, leagueLevelTxt, leagueStatusTv,
          leagueTypeTv, leftAvatarImageView, rightAvatarImageView, viewCompetitionLayout, topLayout,
          viewLowerSide, viewUpperSide, vsTextView);
    }
    // Resolves the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
