package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout {@code widget_match_scheduled_single}, inflated into its parent.
 */
public final class MatchScheduledSingleBinding {
  private final View rootView;

  public final View buttonSeparator;

  public final GameActionsBinding2 scheduleButtons;

  public final PlayerVsBinding playerSingleSchedule;

  public final ImageView gameMapView;

  private MatchScheduledSingleBinding(View rootView, View buttonSeparator,
      GameActionsBinding2 scheduleButtons,
      PlayerVsBinding playerSingleSchedule,
      ImageView gameMapView) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.scheduleButtons = scheduleButtons;
    this.playerSingleSchedule = playerSingleSchedule;
    this.gameMapView = gameMapView;
  }

  public static MatchScheduledSingleBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is inflated into it and the parent is then bound as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_match_scheduled_single, parent);
    // The bound root is the parent, so lookups start from it.
    return bind(parent);
  }

  public static MatchScheduledSingleBinding bind(View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      // The include is only checked for presence here. Its own children are left to
      // GameActionsBinding2.bind, which runs before the later ids are checked.
      id = R.id.compMatchScheduleButtons;
      View scheduleButtons = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButtons == null) {
        break missingId;
      }
      GameActionsBinding2 scheduleButtons_;
          scheduleButtons_ = GameActionsBinding2.bind(scheduleButtons);

      // Handled like the buttons include: checked for presence here, then bound through
      // PlayerVsBinding.bind.
      id = R.id.compMatchSchedulePlayerSingle;
      View playerSingleSchedule = ViewBindings.findChildViewById(rootView, id);
      if (playerSingleSchedule == null) {
        break missingId;
      }
      PlayerVsBinding playerSingleSchedule_;
          playerSingleSchedule_ = PlayerVsBinding.bind(playerSingleSchedule);

      id = R.id.gameMapView;
      ImageView gameMapView = ViewBindings.findChildViewById(rootView, id);
      if (gameMapView == null) {
        break missingId;
      }

      return new MatchScheduledSingleBinding(rootView, buttonSeparator, scheduleButtons_,
          playerSingleSchedule_, gameMapView);
    }
    // id holds the id of the failed lookup here; ids inside the nested bindings are never reported
    // from here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
