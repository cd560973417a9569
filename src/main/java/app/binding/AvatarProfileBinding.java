/*
 * Binds an avatar image and two rating texts from a layout whose children are inflated directly
 * into a given parent. inflate adds the layout's views to parent and then binds against parent, so
 * the parent becomes the root. bind can also be called alone on any view that already contains the
 * three ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarProfileBinding {
  private final View rootView;

  public final CircleImageView avatarImage;

  public final TextView padelRatingTv;

  public final TextView tennisRatingTv;

  private AvatarProfileBinding(View rootView, CircleImageView avatarImage, TextView padelRatingTv,
      TextView tennisRatingTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.padelRatingTv = padelRatingTv;
    this.tennisRatingTv = tennisRatingTv;
  }


  @NonNull
  public static AvatarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is annotated non-null, because the annotation is not
    // enforced at runtime and the inflate call below needs a real parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why the children are
    // then searched from parent rather than from the value inflate returns.
    inflater.inflate(R.layout.widget_avatar_profile, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarProfileBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.avatarIv;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.padelRatingTv;
      TextView padelRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (padelRatingTv == null) {
        break missingId;
      }

      id = R.id.tennisRatingTv;
      TextView tennisRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (tennisRatingTv == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View type as long as the three ids
      // resolve beneath it.
      return new AvatarProfileBinding(rootView, avatarImage, padelRatingTv, tennisRatingTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
