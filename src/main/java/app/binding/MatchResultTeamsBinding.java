/*
 * Binds the match result widget. inflate writes its layout straight into a given parent, and bind
 * then finds the chat button parts, the match header and the two team result widgets under that
 * parent. bind alone also works on any view tree that already holds these ids. Either way, the
 * view passed to bind becomes the stored root, so after inflate the root is the parent itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.match.MatchHeaderWidget;
import com.quadevik.presentation.widgets.match.closed.TeamResultWidget;

public final class MatchResultTeamsBinding {
  /**
   * Kept as the plain View passed to bind, with no cast, so any ViewGroup that contains the
   * children can serve as the root.
   */
  private final View rootView;

  public final LinearLayout chatLayout;

  public final ImageView chatIndicator;

  public final View chatSeparator;

  public final TextView chatText;

  public final MatchHeaderWidget matchHeader;

  public final TeamResultWidget team1Result;

  public final TeamResultWidget team2Result;

  private MatchResultTeamsBinding(View rootView, LinearLayout chatLayout, ImageView chatIndicator,
      View chatSeparator, TextView chatText, MatchHeaderWidget matchHeader,
      TeamResultWidget team1Result, TeamResultWidget team2Result) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.chatIndicator = chatIndicator;
    this.chatSeparator = chatSeparator;
    this.chatText = chatText;
    this.matchHeader = matchHeader;
    this.team1Result = team1Result;
    this.team2Result = team2Result;
  }

  /**
   * No root type is checked here, unlike in the bindings that cast their root, so the only failure
   * is an absent id, and it is reported by name below.
   */
  public static MatchResultTeamsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.chatBtn;
      LinearLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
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

      id = R.id.team1Trw;
      TeamResultWidget team1Result = ViewBindings.findChildViewById(rootView, id);
      if (team1Result == null) {
        break missingId;
      }

      id = R.id.team2Trw;
      TeamResultWidget team2Result = ViewBindings.findChildViewById(rootView, id);
      if (team2Result == null) {
        break missingId;
      }

      return new MatchResultTeamsBinding(rootView, chatLayout, chatIndicator, chatSeparator,
          chatText, matchHeader, team1Result, team2Result);
    }
    // getResourceName expands the id of the failed lookup into its full resource name, which ends
    // up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MatchResultTeamsBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked before inflation, so a null parent fails with the message parent and nothing is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, and the view it returns is not
    // used. bind then searches from parent, so if parent already holds a view with one of these
    // ids, that view may be matched instead of the new one.
    inflater.inflate(R.layout.widget_match_result_teams, parent);
    return bind(parent);
  }
}
