/*
 * Binds the match header component's date-time text, header frame and sport icon. It either
 * inflates the component straight into a parent and binds against that parent, or binds an
 * existing view. bind throws, naming the first of the three ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class MatchHeaderBinding {
  private final View rootView;

  public final TextView gameDateTimeTv;

  public final FrameLayout gameHeaderLayout;

  public final ImageView gameSportIv;

  private MatchHeaderBinding(View rootView, TextView gameDateTimeTv, FrameLayout gameHeaderLayout,
      ImageView gameSportIv) {
    this.rootView = rootView;
    this.gameDateTimeTv = gameDateTimeTv;
    this.gameHeaderLayout = gameHeaderLayout;
    this.gameSportIv = gameSportIv;
  }

  public static MatchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the component's views to parent at once, so bind searches parent and the resulting
    // binding's root is parent itself.
    inflater.inflate(R.layout.component_match_header, parent);
    return bind(parent);
  }

  public static MatchHeaderBinding bind(View rootView) {
    // Lookups stop at the first missing view and id stays on it. So a missing gameSportIv yields
    // an exception naming gameSportIv after the other two were found.
    int id;
    missingId: {
      id = R.id.gameDateTimeTv;
      TextView gameDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (gameDateTimeTv == null) {
        break missingId;
      }

      id = R.id.gameHeaderLayout;
      FrameLayout gameHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameHeaderLayout == null) {
        break missingId;
      }

      id = R.id.gameSportIv;
      ImageView gameSportIv = ViewBindings.findChildViewById(rootView, id);
      if (gameSportIv == null) {
        break missingId;
      }

      return new MatchHeaderBinding(rootView, gameDateTimeTv, gameHeaderLayout, gameSportIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
