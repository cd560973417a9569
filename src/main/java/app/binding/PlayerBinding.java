/*
 * Binds a player widget's avatar image, highlight view and name text from a layout inflated
 * directly into its parent, which then serves as the root. bind checks the three ids in order and
 * throws an exception naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.PlayerImageView;

public final class PlayerBinding {
  private final View rootView;

  public final PlayerImageView avatarImage;

  /**
   * Held as a plain View, so a view of any type under the highlightView id satisfies the lookup.
   */
  public final View highlightView;

  public final TextView nameTv;

  private PlayerBinding(View rootView, PlayerImageView avatarImage, View highlightView,
      TextView nameTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.highlightView = highlightView;
    this.nameTv = nameTv;
  }


  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which is then passed to bind as
    // the root.
    inflater.inflate(R.layout.widget_player, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out to the throw with id still set, so the message names that view.
    missingId: {
      id = R.id.avatarPiv;
      PlayerImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.highlightView;
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // rootView is not cast, so bind accepts any View that contains the three ids.
      return new PlayerBinding(rootView, avatarImage, highlightView, nameTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
