/*
 * Binds the ratings layout into a caller's parent instead of creating a separate root. inflate
 * adds the inflated views directly to parent, then binds parent itself. bind looks up an avatar
 * CircleImageView and three rating TextViews by id and returns them as final fields, throwing
 * NullPointerException naming the first id absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class RatingsLayoutBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView paddleRating;

  @NonNull
  public final TextView tennisDoublesRating;

  @NonNull
  public final TextView tennisSinglesRating;

  private RatingsLayoutBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
      @NonNull TextView paddleRating, @NonNull TextView tennisDoublesRating,
      @NonNull TextView tennisSinglesRating) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.paddleRating = paddleRating;
    this.tennisDoublesRating = tennisDoublesRating;
    this.tennisSinglesRating = tennisSinglesRating;
  }

  /**
   * parent is required, unlike the optional parent of the other inflate methods, because it
   * becomes the binding's root.
   */
  @NonNull
  public static RatingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null argument at runtime, so this check fails early with the
    // message parent, before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent, so they are
    // found under parent afterward.
    inflater.inflate(R.layout.view_ratings_layout, parent);
    // parent, not the returned view, is bound, so rootView in the binding is the caller's own
    // ViewGroup.
    return bind(parent);
  }

  /**
   * bind also accepts any view already holding these four ids, as it does for parent after
   * inflate. The root is stored without a cast.
   */
  @NonNull
  public static RatingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarImageView;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.paddleRatingTv;
      TextView paddleRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paddleRating == null) {
        break missingId;
      }

      id = R.id.tennisDoublesRatingTv;
      TextView tennisDoublesRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tennisDoublesRating == null) {
        break missingId;
      }

      id = R.id.tennisSinglesRatingTv;
      TextView tennisSinglesRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tennisSinglesRating == null) {
        break missingId;
      }

      // Example: with the avatar and paddle views present but tennisDoublesRatingTv absent, the
      // break fires with that id, and tennisSinglesRatingTv is never searched.
      return new RatingsLayoutBinding(rootView, avatar, paddleRating, tennisDoublesRating,
          tennisSinglesRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
