/*
 * Holds typed references to a header's date-time text, header frame and sport icon, found among
 * the descendants of a given view. It offers only bind, so the caller must already have an
 * inflated view. bind checks the three ids in that order and throws a NullPointerException naming
 * the first missing one, and WidgetMatchInviteBinding uses it to bind one of its included views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class GameHeaderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView gameDateTimeText;

  @NonNull
  public final FrameLayout gameHeaderLayout;

  @NonNull
  public final ImageView gameSportIcon;

  private GameHeaderBinding(@NonNull View rootView, @NonNull TextView gameDateTimeText,
      @NonNull FrameLayout gameHeaderLayout, @NonNull ImageView gameSportIcon) {
    this.rootView = rootView;
    this.gameDateTimeText = gameDateTimeText;
    this.gameHeaderLayout = gameHeaderLayout;
    this.gameSportIcon = gameSportIcon;
  }

  @NonNull
  public static GameHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    // The lookup order decides which id is reported when several are absent: if both the text and
    // the icon are missing, only the text's id appears in the message.
    missingId: {
      id = R.id.gameDateTimeTv;
      TextView gameDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (gameDateTimeText == null) {
        break missingId;
      }

      id = R.id.gameHeaderLayout;
      FrameLayout gameHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameHeaderLayout == null) {
        break missingId;
      }

      id = R.id.gameSportIv;
      ImageView gameSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameSportIcon == null) {
        break missingId;
      }

      return new GameHeaderBinding(rootView, gameDateTimeText, gameHeaderLayout, gameSportIcon);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
