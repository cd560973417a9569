/*
 * Binds a match invite widget: a separator, a map image and three included parts for the header,
 * the action buttons and the players. bind finds each included root by id and wraps it in that
 * part's binding. The header uses GameHeaderBinding, which in turn needs date-time text, a header
 * frame and a sport icon under it. inflate inflates into a required parent and binds the parent,
 * which then serves as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class WidgetMatchInviteBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final ImageView gameMapView;

  /**
   * Bound from the view with id matchHeaderGray, so the field name and the id differ.
   */
  @NonNull
  public final GameHeaderBinding matchHeader;

  @NonNull
  public final MatchActionsBinding2 matchInviteButtons;

  @NonNull
  public final PlayerAvatarBinding matchInvitePlayers;

  private WidgetMatchInviteBinding(@NonNull View rootView, @NonNull View buttonSeparator,
      @NonNull ImageView gameMapView, @NonNull GameHeaderBinding matchHeader,
      @NonNull MatchActionsBinding2 matchInviteButtons,
      @NonNull PlayerAvatarBinding matchInvitePlayers) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.gameMapView = gameMapView;
    this.matchHeader = matchHeader;
    this.matchInviteButtons = matchInviteButtons;
    this.matchInvitePlayers = matchInvitePlayers;
  }

  @NonNull
  public static WidgetMatchInviteBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    missingId: {
      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.gameMapView;
      ImageView gameMapView = ViewBindings.findChildViewById(rootView, id);
      if (gameMapView == null) {
        break missingId;
      }

      id = R.id.matchHeaderGray;
      View matchHeaderGray = ViewBindings.findChildViewById(rootView, id);
      if (matchHeaderGray == null) {
        break missingId;
      }
      // GameHeaderBinding.bind throws its own NullPointerException if this header lacks any of its
      // three views, before matchInviteButtons is looked up.
      GameHeaderBinding binding_matchHeaderGray = GameHeaderBinding.bind(matchHeaderGray);

      id = R.id.matchInviteButtons;
      View matchInviteButtons = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteButtons == null) {
        break missingId;
      }
      // MatchActionsBinding2 and PlayerAvatarBinding are bound the same way, each right after its
      // root is found.
      MatchActionsBinding2 binding_matchInviteButtons =
          MatchActionsBinding2.bind(matchInviteButtons);

      id = R.id.matchInvitePlayers;
      View matchInvitePlayers = ViewBindings.findChildViewById(rootView, id);
      if (matchInvitePlayers == null) {
        break missingId;
      }
      PlayerAvatarBinding binding_matchInvitePlayers = PlayerAvatarBinding.bind(matchInvitePlayers);

      return new WidgetMatchInviteBinding(rootView, buttonSeparator, gameMapView,
          binding_matchHeaderGray, binding_matchInviteButtons, binding_matchInvitePlayers);
    }
    // Only this method's own ids reach this message, because exceptions from nested binds leave
    // the method directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetMatchInviteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the content to parent, and parent is then the view searched.
    inflater.inflate(R.layout.widget_match_invite, parent);
    return bind(parent);
  }
}
