/*
 * Binds a layout that holds a FrameLayout and a league name TextView. bind looks up both by ID and
 * builds the binding, or throws NullPointerException naming the first ID it did not find. The root
 * is kept as a plain View with no cast, so any view type can be passed, and this class has no
 * getter for it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class GameLeagueBinding {
  @NonNull
  public final FrameLayout gameLeagueLayout;

  @NonNull
  public final TextView gameLeagueName;

  @NonNull
  private final View rootView;

  private GameLeagueBinding(@NonNull View rootView, @NonNull FrameLayout gameLeagueLayout,
      @NonNull TextView gameLeagueName) {
    this.rootView = rootView;
    this.gameLeagueLayout = gameLeagueLayout;
    this.gameLeagueName = gameLeagueName;
  }

  @NonNull
  public static GameLeagueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing child can be reported.
    int id;
    missingId: {
      id = R.id.gameLeagueLayout;
      FrameLayout gameLeagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLeagueLayout == null) {
        break missingId;
      }

      id = R.id.gameLeagueNameTv;
      TextView gameLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (gameLeagueName == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new GameLeagueBinding(rootView, gameLeagueLayout, gameLeagueName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
