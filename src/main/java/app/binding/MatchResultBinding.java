/*
 * Binds the match-result widget. inflate adds widget_match_result directly into a caller-supplied
 * parent and then binds that parent. bind looks up the chat row views, the match header and two
 * PlayerResultWidget views by ID. A missing ID stops the lookups and raises NullPointerException
 * with its resource name. The root is kept as a plain View, with no cast and no getter.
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
import com.quadevik.presentation.widgets.match.MatchHeaderWidget;
import com.quadevik.presentation.widgets.match.closed.PlayerResultWidget;

public final class MatchResultBinding {
  @NonNull
  public final LinearLayout chatButton;

  @NonNull
  public final ImageView chatIndicator;

  /**
   * Held as a plain View, so any view type with the chatSeparator ID satisfies the lookup.
   */
  @NonNull
  public final View chatSeparator;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final PlayerResultWidget player2Result;

  @NonNull
  private final View rootView;

  @NonNull
  public final MatchHeaderWidget matchHeader;

  /**
   * player1Result and player2Result share one widget type and differ only by ID, player1Prw versus
   * player2Prw.
   */
  @NonNull
  public final PlayerResultWidget player1Result;

  private MatchResultBinding(@NonNull View rootView, @NonNull LinearLayout chatButton,
      @NonNull ImageView chatIndicator, @NonNull View chatSeparator, @NonNull TextView chatText,
      @NonNull MatchHeaderWidget matchHeader, @NonNull PlayerResultWidget player1Result,
      @NonNull PlayerResultWidget player2Result) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.chatIndicator = chatIndicator;
    this.chatSeparator = chatSeparator;
    this.chatText = chatText;
    this.matchHeader = matchHeader;
    this.player1Result = player1Result;
    this.player2Result = player2Result;
  }

  /**
   * This inflate attaches: the content lands in parent and the binding wraps parent itself, so
   * repeated calls on the same parent add the layout again.
   */
  @NonNull
  public static MatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflation, so a null parent fails with the message "parent" and nothing is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_match_result, parent);
    return bind(parent);
  }

  @NonNull
  public static MatchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing child can be reported.
    int id;
    missingId: {
      id = R.id.chatBtn;
      LinearLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chatIndicatorIv;
      ImageView chatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chatIndicator == null) {
        break missingId;
      }

      id = R.id.chatSeparator;
      View chatSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatSeparator == null) {
        break missingId;
      }

      id = R.id.chatTv;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.matchHeaderWidget;
      MatchHeaderWidget matchHeader = ViewBindings.findChildViewById(rootView, id);
      if (matchHeader == null) {
        break missingId;
      }

      id = R.id.player1Prw;
      PlayerResultWidget player1Result = ViewBindings.findChildViewById(rootView, id);
      if (player1Result == null) {
        break missingId;
      }

      id = R.id.player2Prw;
      PlayerResultWidget player2Result = ViewBindings.findChildViewById(rootView, id);
      if (player2Result == null) {
        break missingId;
      }

      return new MatchResultBinding(rootView, chatButton, chatIndicator, chatSeparator, chatText,
          matchHeader, player1Result, player2Result);
    }
    // Reached only through break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
