/*
 * Binds a match header with date-time text, result text and sport icon. inflate inflates the
 * layout straight into a non-null parent and binds that parent, so the parent becomes the root.
 * bind alone can be used on any view already holding the three ids, and it reports the first
 * absent one in date-time, result, icon order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class WidgetMatchHeaderBinding {
  /**
   * When created by inflate this is the parent given, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView gameDateTimeText;

  @NonNull
  public final TextView gameResultText;

  @NonNull
  public final ImageView gameSportIcon;

  private WidgetMatchHeaderBinding(@NonNull View rootView, @NonNull TextView gameDateTimeText,
      @NonNull TextView gameResultText, @NonNull ImageView gameSportIcon) {
    this.rootView = rootView;
    this.gameDateTimeText = gameDateTimeText;
    this.gameResultText = gameResultText;
    this.gameSportIcon = gameSportIcon;
  }

  @NonNull
  public static WidgetMatchHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    missingId: {
      // Shares the ids gameDateTimeTv and gameSportIv with GameHeaderBinding, which binds those
      // two views plus a header frame instead of a result text.
      id = R.id.gameDateTimeTv;
      TextView gameDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (gameDateTimeText == null) {
        break missingId;
      }

      id = R.id.gameResultTv;
      TextView gameResultText = ViewBindings.findChildViewById(rootView, id);
      if (gameResultText == null) {
        break missingId;
      }

      id = R.id.gameSportIv;
      ImageView gameSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameSportIcon == null) {
        break missingId;
      }

      return new WidgetMatchHeaderBinding(rootView, gameDateTimeText, gameResultText, gameSportIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetMatchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a parent attaches the content to it, and bind then searches
    // parent for the ids.
    inflater.inflate(R.layout.widget_match_header, parent);
    return bind(parent);
  }
}
