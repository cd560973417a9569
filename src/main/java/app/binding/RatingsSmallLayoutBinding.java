/*
 * Binds the small ratings layout into a caller's parent, in the same way as the full ratings
 * binding but from R.layout.view_ratings_small_layout. inflate adds the inflated views to parent
 * and binds parent as the root. bind finds an avatar and three rating TextViews by the same four
 * ids, and returns them as final fields or throws NullPointerException naming the first one
 * absent.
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

public final class RatingsSmallLayoutBinding {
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

  /**
   * The root is whatever view bind received, typically the parent from inflate, so this holder
   * does not own a separate layout root.
   */
  private RatingsSmallLayoutBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
      @NonNull TextView paddleRating, @NonNull TextView tennisDoublesRating,
      @NonNull TextView tennisSinglesRating) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.paddleRating = paddleRating;
    this.tennisDoublesRating = tennisDoublesRating;
    this.tennisSinglesRating = tennisSinglesRating;
  }

  /**
   * parent must be non-null because the inflated views are added to it and it becomes the binding
   * root.
   */
  @NonNull
  public static RatingsSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent, before inflation, instead
    // of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the new views to parent, so the
    // lookups below search parent's descendants.
    inflater.inflate(R.layout.view_ratings_small_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RatingsSmallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ids match those of the full ratings layout. The small layout must define all four, or
    // bind fails like the full one.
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

      // Reached after all four lookups succeed. The avatar cast means a view with avatarImageView
      // that is not a CircleImageView throws ClassCastException before this point.
      return new RatingsSmallLayoutBinding(rootView, avatar, paddleRating, tennisDoublesRating,
          tennisSinglesRating);
    }
    // Example: if paddleRatingTv is absent, the avatar lookup has passed, id holds
    // R.id.paddleRatingTv, and the message ends in id/paddleRatingTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
