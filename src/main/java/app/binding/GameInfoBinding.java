/*
 * Binds four required children of an existing view, two UserSettingWidget instances, a TextView
 * and an ImageView, into one holder. Only bind creates instances, and it fails with a
 * NullPointerException naming the first id that cannot be found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.UserSettingWidget;
import androidx.viewbinding.ViewBindings;

public final class GameInfoBinding {
  /**
   * The root is kept uncast as a View, so any view type can be bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final UserSettingWidget dateUsw;

  @NonNull
  public final TextView gameInfoText;

  @NonNull
  public final UserSettingWidget gameTypeUsw;

  @NonNull
  public final ImageView generalEditIv;

  private GameInfoBinding(@NonNull View rootView, @NonNull UserSettingWidget dateUsw,
      @NonNull TextView gameInfoText, @NonNull UserSettingWidget gameTypeUsw,
      @NonNull ImageView generalEditIv) {
    this.rootView = rootView;
    this.dateUsw = dateUsw;
    this.gameInfoText = gameInfoText;
    this.gameTypeUsw = gameTypeUsw;
    this.generalEditIv = generalEditIv;
  }

  @NonNull
  public static GameInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block. Only the return skips the throw below.
    missingId: {
      UserSettingWidget dateUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id = R.id.dateUsw);
      if (dateUsw == null) {
        break missingId;
      }

      TextView gameInfoText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.gameInfoTv);
      if (gameInfoText == null) {
        break missingId;
      }

      UserSettingWidget gameTypeUsw = (UserSettingWidget) ViewBindings.findChildViewById(rootView, id = R.id.gameTypeUsw);
      if (gameTypeUsw == null) {
        break missingId;
      }

      ImageView generalEditIv = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.generalEditIv);
      if (generalEditIv == null) {
        break missingId;
      }

      return new GameInfoBinding(rootView, dateUsw, gameInfoText, gameTypeUsw, generalEditIv);
    }
    // id still carries the value of the lookup that failed. For example, if dateUsw is found but
    // gameInfoTv is not, the exception names gameInfoTv and the last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
