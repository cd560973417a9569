/*
 * Inflates or binds the user widget layout and exposes its action icon, circular avatar, name and
 * city-club texts, three rating texts and the avatar container. inflate adds the layout directly
 * to a required parent and binds against that parent. bind searches for eight children in field
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserWidgetBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView cityClubTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView padelRatingTv;

  /**
   * Filled from the id scala_user_avatar_layout, which does not match the field name.
   */
  @NonNull
  public final RelativeLayout userAvatarLayout;

  @NonNull
  public final TextView tennisDoubleRatingTv;

  @NonNull
  public final TextView tennisRatingTv;

  private UserWidgetBinding(@NonNull View rootView, @NonNull ImageView actionIv,
      @NonNull CircleImageView avatarIv, @NonNull TextView cityClubTv, @NonNull TextView nameTv,
      @NonNull TextView padelRatingTv, @NonNull RelativeLayout userAvatarLayout,
      @NonNull TextView tennisDoubleRatingTv, @NonNull TextView tennisRatingTv) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.avatarIv = avatarIv;
    this.cityClubTv = cityClubTv;
    this.nameTv = nameTv;
    this.padelRatingTv = padelRatingTv;
    this.userAvatarLayout = userAvatarLayout;
    this.tennisDoubleRatingTv = tennisDoubleRatingTv;
    this.tennisRatingTv = tennisRatingTv;
  }

  @NonNull
  public static UserWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception named parent, since the layout is added
    // straight to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(R.layout.widget_scala_user, parent);
    // Lookups cover every child of parent, so views it already held are searched along with the
    // new ones.
    return bind(parent);
  }

  @NonNull
  public static UserWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, each setting id first, so the exception names the first
    // missing view; if avatarIv is found but cityClubTv is not, the message names cityClubTv and
    // the other five are skipped.
    missingId: {
      id = R.id.actionIv;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.avatarIv;
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.cityClubTv;
      TextView cityClubTv = ViewBindings.findChildViewById(rootView, id);
      if (cityClubTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.padelRatingTv;
      TextView padelRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (padelRatingTv == null) {
        break missingId;
      }

      id = R.id.scala_user_avatar_layout;
      RelativeLayout userAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLayout == null) {
        break missingId;
      }

      id = R.id.tennisDoubleRatingTv;
      TextView tennisDoubleRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (tennisDoubleRatingTv == null) {
        break missingId;
      }

      id = R.id.tennisRatingTv;
      TextView tennisRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (tennisRatingTv == null) {
        break missingId;
      }

      return new UserWidgetBinding(rootView, actionIv, avatarIv, cityClubTv, nameTv, padelRatingTv,
          userAvatarLayout, tennisDoubleRatingTv, tennisRatingTv);
    }
    // Reached only through a break, so id is the missing view's id; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
