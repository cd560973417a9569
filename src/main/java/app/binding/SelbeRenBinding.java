/*
 * Binds a composite widget whose inflate merges the widget_match_outbox layout into a
 * caller-supplied parent, which then becomes the root. Besides a separator view and an ImageView,
 * it holds three nested bindings, built by passing each found included view to GameHeaderBinding,
 * GameEditBinding or FourPlayersBinding bind. Lookups and nested binds run in a fixed order. A
 * top-level id not found stops binding with an exception naming it, while anything a nested bind
 * throws propagates unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class SelbeRenBinding {
  /**
   * Stored only. The class offers no getter for it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final GameHeaderBinding compMatchHeader;

  @NonNull
  public final GameEditBinding compSelbeRenButtons;

  @NonNull
  public final FourPlayersBinding compSelbeRenPlayers;

  @NonNull
  public final ImageView gameMapView;

  private SelbeRenBinding(@NonNull final View rootView,
      @NonNull final View buttonSeparator,
      @NonNull final GameHeaderBinding compMatchHeader,
      @NonNull final GameEditBinding compSelbeRenButtons,
      @NonNull final FourPlayersBinding compSelbeRenPlayers,
      @NonNull final ImageView gameMapView) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.compMatchHeader = compMatchHeader;
    this.compSelbeRenButtons = compSelbeRenButtons;
    this.compSelbeRenPlayers = compSelbeRenPlayers;
    this.gameMapView = gameMapView;
  }

  @NonNull
  public static SelbeRenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since the @NonNull annotation alone does not.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and parent is then bound, so
    // every lookup below searches beneath parent.
    inflater.inflate(R.layout.widget_match_outbox, parent);
    return bind(parent);
  }

  @NonNull
  public static SelbeRenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.compMatchHeader;
      View compMatchHeader = ViewBindings.findChildViewById(rootView, id);
      if (compMatchHeader == null) {
        break missingId;
      }
      // Bound at once, so the header's own lookups run before compSelbeRenButtons is searched.
      GameHeaderBinding binding_compMatchHeader = GameHeaderBinding.bind(compMatchHeader);

      id = R.id.compSelbeRenButtons;
      View compSelbeRenButtons = ViewBindings.findChildViewById(rootView, id);
      if (compSelbeRenButtons == null) {
        break missingId;
      }
      GameEditBinding binding_compSelbeRenButtons = GameEditBinding.bind(compSelbeRenButtons);

      id = R.id.compSelbeRenPlayers;
      View compSelbeRenPlayers = ViewBindings.findChildViewById(rootView, id);
      if (compSelbeRenPlayers == null) {
        break missingId;
      }
      // As with the other nested bindings, this binding is built before gameMapView is looked up.
      FourPlayersBinding binding_compSelbeRenPlayers = FourPlayersBinding.bind(compSelbeRenPlayers);

      // Looked up last, after the three nested binds, so an absent gameMapView is reported only
      // once those have all succeeded.
      id = R.id.gameMapView;
      ImageView gameMapView = ViewBindings.findChildViewById(rootView, id);
      if (gameMapView == null) {
        break missingId;
      }

      return new SelbeRenBinding(rootView, buttonSeparator, binding_compMatchHeader,
          binding_compSelbeRenButtons, binding_compSelbeRenPlayers, gameMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
