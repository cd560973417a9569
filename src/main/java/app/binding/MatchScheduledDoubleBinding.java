/*
 * Binds the scheduled doubles match widget, whose layout is inflated straight into a parent the
 * caller must supply. inflate adds the children to that parent and binds against it, so the parent
 * becomes rootView. bind finds a separator, a map image and two nested layouts, wrapping each
 * nested layout in its own binding. It throws with the name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class MatchScheduledDoubleBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final GameActionsBinding2 compMatchScheduleButtons;

  @NonNull
  public final DoublePlayersBinding compSchedulePlayerDouble;

  @NonNull
  public final ImageView gameMapView;

  private MatchScheduledDoubleBinding(@NonNull View rootView, @NonNull View buttonSeparator,
      @NonNull GameActionsBinding2 compMatchScheduleButtons,
      @NonNull DoublePlayersBinding compSchedulePlayerDouble,
      @NonNull ImageView gameMapView) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.compMatchScheduleButtons = compMatchScheduleButtons;
    this.compSchedulePlayerDouble = compSchedulePlayerDouble;
    this.gameMapView = gameMapView;
  }

  @NonNull
  public static MatchScheduledDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the @NonNull annotation alone does not stop a null from
    // arriving, and the layout cannot be added without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_match_scheduled_double, parent);
    return bind(parent);
  }

  @NonNull
  public static MatchScheduledDoubleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.compMatchScheduleButtons;
      // Found as a plain View and then bound as a GameActionsBinding2, so the field exposes that
      // binding's views rather than this container view.
      View compMatchScheduleButtons = ViewBindings.findChildViewById(rootView, id);
      if (compMatchScheduleButtons == null) {
        break missingId;
      }
      GameActionsBinding2 binding_compMatchScheduleButtons = GameActionsBinding2.bind(compMatchScheduleButtons);

      id = R.id.compSchedulePlayerDouble;
      View compSchedulePlayerDouble = ViewBindings.findChildViewById(rootView, id);
      if (compSchedulePlayerDouble == null) {
        break missingId;
      }
      DoublePlayersBinding binding_compSchedulePlayerDouble = DoublePlayersBinding.bind(compSchedulePlayerDouble);

      id = R.id.gameMapView;
      ImageView gameMapView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameMapView == null) {
        break missingId;
      }

      // rootView is passed as is, with no cast, so any view type works as the root here, including
      // the parent given to inflate.
      return new MatchScheduledDoubleBinding(rootView, buttonSeparator,
          binding_compMatchScheduleButtons, binding_compSchedulePlayerDouble, gameMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
