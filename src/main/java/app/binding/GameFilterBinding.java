/*
 * Binds the six required children of an already-inflated filter view: four UserSettingWidget
 * instances, an ImageView and a TextView. There is no inflate method, so bind on an existing view
 * is the only way to create an instance. bind looks the children up in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.UserSettingWidget;
import androidx.viewbinding.ViewBindings;

public final class GameFilterBinding {
  /**
   * The root is stored as a plain View and never cast, so bind accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final UserSettingWidget cityUsw;

  @NonNull
  public final UserSettingWidget clubUsw;

  @NonNull
  public final ImageView filterEditIv;

  @NonNull
  public final TextView gameFilterTv;

  @NonNull
  public final UserSettingWidget genderUsw;

  @NonNull
  public final UserSettingWidget ratingRangeUsw;

  private GameFilterBinding(@NonNull View rootView, @NonNull UserSettingWidget cityUsw,
      @NonNull UserSettingWidget clubUsw, @NonNull ImageView filterEditIv,
      @NonNull TextView gameFilterTv, @NonNull UserSettingWidget genderUsw,
      @NonNull UserSettingWidget ratingRangeUsw) {
    this.rootView = rootView;
    this.cityUsw = cityUsw;
    this.clubUsw = clubUsw;
    this.filterEditIv = filterEditIv;
    this.gameFilterTv = gameFilterTv;
    this.genderUsw = genderUsw;
    this.ratingRangeUsw = ratingRangeUsw;
  }

  /**
   * The view passed in is the container whose descendants are searched. The view itself does not
   * need to have any particular id.
   */
  @NonNull
  public static GameFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any missing child breaks out here to the error path. The block ends normally only through
    // the return.
    missingId: {
      UserSettingWidget cityUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id = R.id.cityUsw);
      if (cityUsw == null) {
        break missingId;
      }

      UserSettingWidget clubUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id = R.id.clubUsw);
      if (clubUsw == null) {
        break missingId;
      }

      ImageView filterEditIv = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.filterEditIv);
      if (filterEditIv == null) {
        break missingId;
      }

      TextView gameFilterTv = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.gameFilterTv);
      if (gameFilterTv == null) {
        break missingId;
      }

      UserSettingWidget genderUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id = R.id.genderUsw);
      if (genderUsw == null) {
        break missingId;
      }

      UserSettingWidget ratingRangeUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id = R.id.ratingRangeUsw);
      if (ratingRangeUsw == null) {
        break missingId;
      }

      return new GameFilterBinding(rootView, cityUsw, clubUsw, filterEditIv, gameFilterTv,
          genderUsw, ratingRangeUsw);
    }
    // id holds the failing lookup's value. For example, with cityUsw and clubUsw present but
    // filterEditIv absent, the exception names filterEditIv, and genderUsw and ratingRangeUsw are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
