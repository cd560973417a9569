/*
 * Builds and binds the dialog_open_invite view tree, whose root is a ConstraintLayout. It gives
 * typed access to buttons, text views, images, a nested ConstraintLayout, a DialogLoadingWidget, a
 * CrystalRangeSeekbar and one plain view. inflate creates the tree and hands its root to bind.
 * bind looks up twenty-one children by id in the same order as the fields, casting each to its
 * declared type, then passes them with the cast root to the private constructor. The first id with
 * no matching view stops the lookups and is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.DialogLoadingWidget;

import androidx.viewbinding.ViewBindings;

public final class OpenInviteDialogBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it and never looks it up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * allBtn, femaleBtn, maleBtn and saveBtn are AppCompatButton, while cancelBtn is bound as a
   * TextView, so code using them cannot assume one shared button type.
   */
  @NonNull
  public final AppCompatButton allBtn;

  @NonNull
  public final TextView allPlayersText;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AppCompatButton femaleBtn;

  @NonNull
  public final TextView genderTitleTxt;

  /**
   * A ConstraintLayout inside the root, found by id, unlike the root, which bind casts.
   */
  @NonNull
  public final ConstraintLayout genderToggle;

  /**
   * Typed as the presentation module's DialogLoadingWidget. The cast in bind requires the view
   * under this id to be that class or a subclass.
   */
  @NonNull
  public final DialogLoadingWidget loadingWidget;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final AppCompatButton maleBtn;

  @NonNull
  public final TextView openInviteRatingTitleTv;

  @NonNull
  public final TextView openInviteTitleTv;

  @NonNull
  public final TextView ratingBadgeTv;

  @NonNull
  public final TextView ratingExplainTv;

  @NonNull
  public final ImageView ratingIconIv;

  /**
   * A range seekbar from the crystalrangeseekbar library. bind casts the found view to it, so any
   * other seekbar class under this id throws ClassCastException.
   */
  @NonNull
  public final CrystalRangeSeekbar ratingSeekBar;

  @NonNull
  public final ImageView rightArrowLocationImageView;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final ImageView selectLocationImageView;

  @NonNull
  public final TextView selectLocationTextView;

  /**
   * Left as a plain View, so bind accepts any view type carrying this id.
   */
  @NonNull
  public final View viewThree;

  private OpenInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton allBtn, @NonNull TextView allPlayersText,
      @NonNull TextView cancelBtn, @NonNull ImageView closeIv, @NonNull AppCompatButton femaleBtn,
      @NonNull TextView genderTitleTxt, @NonNull ConstraintLayout genderToggle,
      @NonNull DialogLoadingWidget loadingWidget, @NonNull TextView locationTitle,
      @NonNull AppCompatButton maleBtn, @NonNull TextView openInviteRatingTitleTv,
      @NonNull TextView openInviteTitleTv, @NonNull TextView ratingBadgeTv,
      @NonNull TextView ratingExplainTv, @NonNull ImageView ratingIconIv,
      @NonNull CrystalRangeSeekbar ratingSeekBar, @NonNull ImageView rightArrowLocationImageView,
      @NonNull AppCompatButton saveBtn, @NonNull ImageView selectLocationImageView,
      @NonNull TextView selectLocationTextView, @NonNull View viewThree) {
    this.rootView = rootView;
    this.allBtn = allBtn;
    this.allPlayersText = allPlayersText;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.femaleBtn = femaleBtn;
    this.genderTitleTxt = genderTitleTxt;
    this.genderToggle = genderToggle;
    this.loadingWidget = loadingWidget;
    this.locationTitle = locationTitle;
    this.maleBtn = maleBtn;
    this.openInviteRatingTitleTv = openInviteRatingTitleTv;
    this.openInviteTitleTv = openInviteTitleTv;
    this.ratingBadgeTv = ratingBadgeTv;
    this.ratingExplainTv = ratingExplainTv;
    this.ratingIconIv = ratingIconIv;
    this.ratingSeekBar = ratingSeekBar;
    this.rightArrowLocationImageView = rightArrowLocationImageView;
    this.saveBtn = saveBtn;
    this.selectLocationImageView = selectLocationImageView;
    this.selectLocationTextView = selectLocationTextView;
    this.viewThree = viewThree;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static OpenInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_open_invite, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenInviteDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. After a break it still holds the failing id, which
    // the throw turns into a name.
    int id;
    missingId: {
      id = R.id.allBtn;
      // Each lookup casts straight to the declared field type. A view with the right id but the
      // wrong class raises ClassCastException here, not the missing-view error.
      AppCompatButton allBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.allPlayersText;
      TextView allPlayersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allPlayersText == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.femaleBtn;
      AppCompatButton femaleBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (femaleBtn == null) {
        break missingId;
      }

      id = R.id.genderTitleTxt;
      TextView genderTitleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderTitleTxt == null) {
        break missingId;
      }

      id = R.id.genderToggle;
      ConstraintLayout genderToggle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (genderToggle == null) {
        break missingId;
      }

      // R.id.loadingWidget is the same constant LeagueInfoBinding uses for its LoadingWidget,
      // since both read one R class. Here the view must be a DialogLoadingWidget, so each layout
      // must place the class its binding expects under that id.
      id = R.id.loadingWidget;
      DialogLoadingWidget loadingWidget = (DialogLoadingWidget) ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.maleBtn;
      AppCompatButton maleBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (maleBtn == null) {
        break missingId;
      }

      id = R.id.openInviteRatingTitleTv;
      TextView openInviteRatingTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openInviteRatingTitleTv == null) {
        break missingId;
      }

      id = R.id.openInviteTitleTv;
      TextView openInviteTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openInviteTitleTv == null) {
        break missingId;
      }

      id = R.id.ratingBadgeTv;
      TextView ratingBadgeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingBadgeTv == null) {
        break missingId;
      }

      id = R.id.ratingExplainTv;
      TextView ratingExplainTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingExplainTv == null) {
        break missingId;
      }

      id = R.id.ratingIconIv;
      ImageView ratingIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingIconIv == null) {
        break missingId;
      }

      id = R.id.ratingSeekBar;
      CrystalRangeSeekbar ratingSeekBar = (CrystalRangeSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (ratingSeekBar == null) {
        break missingId;
      }

      id = R.id.rightArrowLocationImageView;
      ImageView rightArrowLocationImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrowLocationImageView == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      AppCompatButton saveBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.selectLocationImageView;
      ImageView selectLocationImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectLocationImageView == null) {
        break missingId;
      }

      id = R.id.selectLocationTextView;
      TextView selectLocationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectLocationTextView == null) {
        break missingId;
      }

      // No cast follows, so this check only guards against the id being absent from the tree.
      id = R.id.viewThree;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root of another type then throws
      // ClassCastException instead of the missing-view message.
      return new OpenInviteDialogBinding((ConstraintLayout) rootView, allBtn, allPlayersText,
          cancelBtn, closeIv, femaleBtn, genderTitleTxt, genderToggle, loadingWidget, locationTitle,
          maleBtn, openInviteRatingTitleTv, openInviteTitleTv, ratingBadgeTv, ratingExplainTv,
          ratingIconIv, ratingSeekBar, rightArrowLocationImageView, saveBtn,
          selectLocationImageView, selectLocationTextView, viewThree);
    }
    // Reached only through a break. For example, if saveBtn is absent, the seventeen lookups
    // before it succeed, the message names saveBtn, and the three ids after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
