/*
 * Inflates the widget_suggested_player layout directly into a parent and binds five children,
 * including a RatingsWidget and a LinearLayout. inflate checks the parent, adds the layout's views
 * to it, then binds the parent itself. bind resolves the children in order and either builds the
 * holder or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ratings.RatingsWidget;
import androidx.viewbinding.ViewBindings;

public final class WidgetSuggestedPlayerBinding {
  /**
   * When created through inflate, this is the parent that received the inflated views. No getRoot
   * method is provided.
   */
  @NonNull
  private final View rootView;

  /**
   * The separator is kept as a plain View with no cast, so the layout may use any view type for
   * it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RatingsWidget suggestedPlayerAvatar;

  @NonNull
  public final TextView suggestedPlayerCityClubTv;

  @NonNull
  public final LinearLayout suggestedPlayerConnectBtn;

  @NonNull
  public final TextView suggestedPlayerNameTv;

  private WidgetSuggestedPlayerBinding(@NonNull View rootView, @NonNull View separator,
      @NonNull RatingsWidget suggestedPlayerAvatar,
      @NonNull TextView suggestedPlayerCityClubTv,
      @NonNull LinearLayout suggestedPlayerConnectBtn,
      @NonNull TextView suggestedPlayerNameTv) {
    this.rootView = rootView;
    this.separator = separator;
    this.suggestedPlayerAvatar = suggestedPlayerAvatar;
    this.suggestedPlayerCityClubTv = suggestedPlayerCityClubTv;
    this.suggestedPlayerConnectBtn = suggestedPlayerConnectBtn;
    this.suggestedPlayerNameTv = suggestedPlayerNameTv;
  }

  @NonNull
  public static WidgetSuggestedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the layout's views to parent. bind then receives the parent, so
    // the search covers every child the parent holds, not only the new ones.
    inflater.inflate(R.layout.widget_suggested_player, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSuggestedPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any missing child breaks out of this block to the throw. The block completes normally only
    // through the return.
    missingId: {
      // This is the only lookup without a cast, so any view carrying separator1 is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id = R.id.separator1);
      if (separator == null) {
        break missingId;
      }

      RatingsWidget suggestedPlayerAvatar = (RatingsWidget) ViewBindings.findChildViewById(rootView, id = R.id.suggestedPlayerAvatarIv);
      if (suggestedPlayerAvatar == null) {
        break missingId;
      }

      TextView suggestedPlayerCityClubTv = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.suggestedPlayerCityClubTv);
      if (suggestedPlayerCityClubTv == null) {
        break missingId;
      }

      LinearLayout suggestedPlayerConnectBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id = R.id.suggestedPlayerConnectBtn);
      if (suggestedPlayerConnectBtn == null) {
        break missingId;
      }

      TextView suggestedPlayerNameTv = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.suggestedPlayerNameTv);
      if (suggestedPlayerNameTv == null) {
        break missingId;
      }

      return new WidgetSuggestedPlayerBinding(rootView, separator, suggestedPlayerAvatar,
          suggestedPlayerCityClubTv, suggestedPlayerConnectBtn, suggestedPlayerNameTv);
    }
    // id holds the failing lookup's value. For example, if separator1 is found but
    // suggestedPlayerAvatarIv is not, the exception names suggestedPlayerAvatarIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
