/*
 * Wraps an already-inflated ConstraintLayout and finds a small ratings widget and a name text by
 * id. There is no inflate method, so the caller inflates the layout and passes its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ratings.RatingsSmallWidget;

public final class PlayerRatingBinding {
  private final ConstraintLayout rootView;

  public final RatingsSmallWidget ratingsWidget;

  public final TextView nameTv;

  private PlayerRatingBinding(ConstraintLayout rootView, RatingsSmallWidget ratingsWidget,
      TextView nameTv) {
    this.rootView = rootView;
    this.ratingsWidget = ratingsWidget;
    this.nameTv = nameTv;
  }

  public static PlayerRatingBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // ratingsWidget is looked up under the id playerAvatarIv, and nameTv under playerName.
      // Renaming either id in the layout means changing these lookups.
      id = R.id.playerAvatarIv;
      RatingsSmallWidget ratingsWidget = ViewBindings.findChildViewById(rootView, id);
      if (ratingsWidget == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PlayerRatingBinding((ConstraintLayout) rootView, ratingsWidget, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
