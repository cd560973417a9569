/*
 * Binds the widget_suggested_league layout into a caller's view group and exposes an icon, a text
 * and a LinearLayout by id. inflate adds the layout's views directly to parent and then binds
 * parent, so the caller's container is the binding's root. bind finds the three children in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class WidgetSuggestedLeagueBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView suggestedLeaguesIcon;

  @NonNull
  public final LinearLayout suggestedLeaguesLayout;

  @NonNull
  public final TextView suggestedLeaguesTextTv;

  private WidgetSuggestedLeagueBinding(@NonNull View rootView,
      @NonNull ImageView suggestedLeaguesIcon, @NonNull LinearLayout suggestedLeaguesLayout,
      @NonNull TextView suggestedLeaguesTextTv) {
    this.rootView = rootView;
    this.suggestedLeaguesIcon = suggestedLeaguesIcon;
    this.suggestedLeaguesLayout = suggestedLeaguesLayout;
    this.suggestedLeaguesTextTv = suggestedLeaguesTextTv;
  }

  @NonNull
  public static WidgetSuggestedLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check fails fast with the message parent, since parent is both the inflate
    // root and the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_suggested_league, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSuggestedLeagueBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.suggestedLeaguesIconIv;
      ImageView suggestedLeaguesIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestedLeaguesIcon == null) {
        break missingId;
      }

      id = R.id.suggestedLeaguesLayout;
      LinearLayout suggestedLeaguesLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestedLeaguesLayout == null) {
        break missingId;
      }

      id = R.id.suggestedLeaguesTextTv;
      TextView suggestedLeaguesTextTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestedLeaguesTextTv == null) {
        break missingId;
      }

      return new WidgetSuggestedLeagueBinding(rootView, suggestedLeaguesIcon,
          suggestedLeaguesLayout, suggestedLeaguesTextTv);
    }
    // With the icon and layout present but no suggestedLeaguesTextTv, id still holds that id and
    // the message ends in id/suggestedLeaguesTextTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
