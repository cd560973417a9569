/*
 * Gives typed access to every required view of the activity_user_settings layout, whose root is a
 * FrameLayout. inflate either delegates with no parent or inflates the layout detached under
 * parent, optionally adds the root, and calls bind. bind fetches twenty-seven children by ID one
 * after another and stores the root itself as rootLayout. getRoot and rootLayout therefore return
 * the same object. Any absent child, or a root that is not a FrameLayout, stops binding before an
 * instance is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.UserInputWidget;
import com.quadevik.presentation.widgets.UserSettingPickerWidget;
import com.quadevik.presentation.widgets.UserSettingWidget;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

import androidx.viewbinding.ViewBindings;

public final class UserSettingsBinding {
  /**
   * Holds the same FrameLayout reference as the public rootLayout field. Both come from the view
   * passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is assigned once by the constructor. None is null once bind returns,
   * because bind only constructs an instance after each lookup has returned a view.
   */
  @NonNull
  public final AppCompatButton addPhotoBtn;

  /**
   * associationUsw is typed UserInputWidget, like the Uiw fields, not UserSettingWidget. bind
   * casts it to that class, so the layout must declare a UserInputWidget under this ID or the cast
   * throws ClassCastException.
   */
  @NonNull
  public final UserInputWidget associationUsw;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView backArrowIv;

  @NonNull
  public final UserInputWidget bioUiw;

  @NonNull
  public final UserSettingWidget birthdayUsw;

  @NonNull
  public final AppCompatButton changePasswordBtn;

  @NonNull
  public final UserSettingWidget cityUsw;

  @NonNull
  public final UserSettingWidget clubUsw;

  @NonNull
  public final UserInputWidget emailUiw;

  @NonNull
  public final UserInputWidget firstNameUiw;

  @NonNull
  public final UserSettingWidget genderUsw;

  @NonNull
  public final UserInputWidget lastNameUiw;

  @NonNull
  public final LoadingWidget loadingWidget;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView personalInfoLabelTv;

  @NonNull
  public final UserSettingWidget playerTypeUsw;

  @NonNull
  public final UserSettingWidget playingStyleUsw;

  @NonNull
  public final TextView ratingTxt;

  /**
   * Not looked up by ID. bind assigns the root view cast to FrameLayout, so this is the object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final TextView settingTitleTv;

  @NonNull
  public final UserSettingPickerWidget sportPadelUssw;

  @NonNull
  public final UserSettingPickerWidget tennisDoubleRating;

  @NonNull
  public final UserSettingPickerWidget tennisSingleRating;

  /**
   * A ConstraintLayout found by ID inside the root. It is a separate view from the FrameLayout
   * root.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final UserSettingPickerWidget wtnDoubleRating;

  @NonNull
  public final UserSettingPickerWidget wtnSingleRating;

  /**
   * Takes the root plus twenty-eight views positionally. Many share a type: six UserSettingWidget,
   * five UserInputWidget, five UserSettingPickerWidget, four TextView and three ImageView. A swap
   * within one type still compiles, so bind's final call must follow this parameter list exactly.
   */
  private UserSettingsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton addPhotoBtn,
      @NonNull UserInputWidget associationUsw, @NonNull ImageView avatarIv,
      @NonNull ImageView backArrowIv, @NonNull UserInputWidget bioUiw,
      @NonNull UserSettingWidget birthdayUsw, @NonNull AppCompatButton changePasswordBtn,
      @NonNull UserSettingWidget cityUsw, @NonNull UserSettingWidget clubUsw,
      @NonNull UserInputWidget emailUiw, @NonNull UserInputWidget firstNameUiw,
      @NonNull UserSettingWidget genderUsw, @NonNull UserInputWidget lastNameUiw,
      @NonNull LoadingWidget loadingWidget, @NonNull TextView nameTv,
      @NonNull TextView personalInfoLabelTv, @NonNull UserSettingWidget playerTypeUsw,
      @NonNull UserSettingWidget playingStyleUsw, @NonNull TextView ratingTxt,
      @NonNull FrameLayout rootLayout, @NonNull ImageView saveIv,
      @NonNull TextView settingTitleTv, @NonNull UserSettingPickerWidget sportPadelUssw,
      @NonNull UserSettingPickerWidget tennisDoubleRating,
      @NonNull UserSettingPickerWidget tennisSingleRating, @NonNull ConstraintLayout toolbarLayout,
      @NonNull UserSettingPickerWidget wtnDoubleRating,
      @NonNull UserSettingPickerWidget wtnSingleRating) {
    this.rootView = rootView;
    this.addPhotoBtn = addPhotoBtn;
    this.associationUsw = associationUsw;
    this.avatarIv = avatarIv;
    this.backArrowIv = backArrowIv;
    this.bioUiw = bioUiw;
    this.birthdayUsw = birthdayUsw;
    this.changePasswordBtn = changePasswordBtn;
    this.cityUsw = cityUsw;
    this.clubUsw = clubUsw;
    this.emailUiw = emailUiw;
    this.firstNameUiw = firstNameUiw;
    this.genderUsw = genderUsw;
    this.lastNameUiw = lastNameUiw;
    this.loadingWidget = loadingWidget;
    this.nameTv = nameTv;
    this.personalInfoLabelTv = personalInfoLabelTv;
    this.playerTypeUsw = playerTypeUsw;
    this.playingStyleUsw = playingStyleUsw;
    this.ratingTxt = ratingTxt;
    this.rootLayout = rootLayout;
    this.saveIv = saveIv;
    this.settingTitleTv = settingTitleTv;
    this.sportPadelUssw = sportPadelUssw;
    this.tennisDoubleRating = tennisDoubleRating;
    this.tennisSingleRating = tennisSingleRating;
    this.toolbarLayout = toolbarLayout;
    this.wtnDoubleRating = wtnDoubleRating;
    this.wtnSingleRating = wtnSingleRating;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into layout
   * parameters, and the caller attaches the root itself.
   */
  @NonNull
  public static UserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. attachToParent true then needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws while the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical field order, which decides which ID is reported when several
   * are absent. For example, if both saveIv and emailUiw are missing, the message names emailUiw,
   * because it is checked tenth.
   */
  @NonNull
  public static UserSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.addPhotoBtn;
      AppCompatButton addPhotoBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBtn == null) {
        break missingId;
      }

      id = R.id.associationUsw;
      UserInputWidget associationUsw = (UserInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (associationUsw == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      ImageView avatarIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.backArrowIv;
      ImageView backArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.bioUiw;
      UserInputWidget bioUiw = (UserInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (bioUiw == null) {
        break missingId;
      }

      id = R.id.birthdayUsw;
      UserSettingWidget birthdayUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id);
      if (birthdayUsw == null) {
        break missingId;
      }

      id = R.id.changePasswordBtn;
      AppCompatButton changePasswordBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordBtn == null) {
        break missingId;
      }

      id = R.id.cityUsw;
      UserSettingWidget cityUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id);
      if (cityUsw == null) {
        break missingId;
      }

      id = R.id.clubUsw;
      UserSettingWidget clubUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id);
      if (clubUsw == null) {
        break missingId;
      }

      id = R.id.emailUiw;
      UserInputWidget emailUiw = (UserInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (emailUiw == null) {
        break missingId;
      }

      id = R.id.firstNameUiw;
      UserInputWidget firstNameUiw = (UserInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (firstNameUiw == null) {
        break missingId;
      }

      id = R.id.genderUsw;
      UserSettingWidget genderUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id);
      if (genderUsw == null) {
        break missingId;
      }

      id = R.id.lastNameUiw;
      UserInputWidget lastNameUiw = (UserInputWidget) ViewBindings.findChildViewById(rootView, id);
      if (lastNameUiw == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = (LoadingWidget) ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.personalInfoLabelTv;
      TextView personalInfoLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalInfoLabelTv == null) {
        break missingId;
      }

      id = R.id.playerTypeUsw;
      UserSettingWidget playerTypeUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id);
      if (playerTypeUsw == null) {
        break missingId;
      }

      id = R.id.playingStyleUsw;
      UserSettingWidget playingStyleUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id);
      if (playingStyleUsw == null) {
        break missingId;
      }

      id = R.id.ratingTxt;
      TextView ratingTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingTxt == null) {
        break missingId;
      }

      // The root is cast here instead of being searched for, so this step cannot exit through
      // missingId. A root of another class throws ClassCastException at this point, after nineteen
      // lookups have succeeded and before saveIv is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.saveIv;
      ImageView saveIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.settingTitleTv;
      TextView settingTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingTitleTv == null) {
        break missingId;
      }

      id = R.id.sportPadelUssw;
      UserSettingPickerWidget sportPadelUssw = (UserSettingPickerWidget) ViewBindings.findChildViewById(rootView, id);
      if (sportPadelUssw == null) {
        break missingId;
      }

      id = R.id.tennisDoubleRating;
      UserSettingPickerWidget tennisDoubleRating = (UserSettingPickerWidget) ViewBindings.findChildViewById(rootView, id);
      if (tennisDoubleRating == null) {
        break missingId;
      }

      id = R.id.tennisSingleRating;
      UserSettingPickerWidget tennisSingleRating = (UserSettingPickerWidget) ViewBindings.findChildViewById(rootView, id);
      if (tennisSingleRating == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.wtnDoubleRating;
      UserSettingPickerWidget wtnDoubleRating = (UserSettingPickerWidget) ViewBindings.findChildViewById(rootView, id);
      if (wtnDoubleRating == null) {
        break missingId;
      }

      id = R.id.wtnSingleRating;
      UserSettingPickerWidget wtnSingleRating = (UserSettingPickerWidget) ViewBindings.findChildViewById(rootView, id);
      if (wtnSingleRating == null) {
        break missingId;
      }

      // The cast of rootView repeats the one done for rootLayout, so the private root and the
      // public rootLayout field end up as the same object.
      return new UserSettingsBinding((FrameLayout) rootView, addPhotoBtn, associationUsw, avatarIv,
          backArrowIv, bioUiw, birthdayUsw, changePasswordBtn, cityUsw, clubUsw, emailUiw,
          firstNameUiw, genderUsw, lastNameUiw, loadingWidget, nameTv, personalInfoLabelTv,
          playerTypeUsw, playingStyleUsw, ratingTxt, rootLayout, saveIv, settingTitleTv,
          sportPadelUssw, tennisDoubleRating, tennisSingleRating, toolbarLayout, wtnDoubleRating,
          wtnSingleRating);
    }
    // Example: if only wtnSingleRating is missing, all twenty-six earlier lookups pass and id
    // equals R.id.wtnSingleRating. getResourceName supplies that entry's name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
