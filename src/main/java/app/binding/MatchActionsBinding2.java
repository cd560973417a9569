/*
 * Binds three text views and two plain separator views found under a root of any View type,
 * keeping them in immutable public fields. bind searches each id once in a fixed order and builds
 * the holder only when all five are found. Otherwise the first absent id is named in the thrown
 * exception. The root is never cast, so unlike most bindings here it accepts whatever View it is
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class MatchActionsBinding2 {
  /**
   * Used only for construction. The class offers no getter for it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View buttonSeparator1;

  @NonNull
  public final View buttonSeparator2;

  @NonNull
  public final TextView matchAcceptTv;

  @NonNull
  public final TextView matchChatTv;

  @NonNull
  public final TextView matchRejectTv;

  private MatchActionsBinding2(@NonNull final View rootView,
      @NonNull final View buttonSeparator1,
      @NonNull final View buttonSeparator2, @NonNull final TextView matchAcceptTv,
      @NonNull final TextView matchChatTv, @NonNull final TextView matchRejectTv) {
    this.rootView = rootView;
    this.buttonSeparator1 = buttonSeparator1;
    this.buttonSeparator2 = buttonSeparator2;
    this.matchAcceptTv = matchAcceptTv;
    this.matchChatTv = matchChatTv;
    this.matchRejectTv = matchRejectTv;
  }

  @NonNull
  public static MatchActionsBinding2 bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The field buttonSeparator1 is filled from id buttonSeparatorSide1, and buttonSeparator2
      // below from buttonSeparatorSide2, so the layout must carry these side-suffixed ids.
      id = R.id.buttonSeparatorSide1;
      View buttonSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator1 == null) {
        break missingId;
      }

      id = R.id.buttonSeparatorSide2;
      View buttonSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator2 == null) {
        break missingId;
      }

      id = R.id.matchAcceptTv;
      TextView matchAcceptTv = ViewBindings.findChildViewById(rootView, id);
      if (matchAcceptTv == null) {
        break missingId;
      }

      id = R.id.matchChatTv;
      TextView matchChatTv = ViewBindings.findChildViewById(rootView, id);
      if (matchChatTv == null) {
        break missingId;
      }

      id = R.id.matchRejectTv;
      TextView matchRejectTv = ViewBindings.findChildViewById(rootView, id);
      if (matchRejectTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. For example, a layout lacking only
      // matchChatTv throws with R.id.matchChatTv, and matchRejectTv is never searched.
      return new MatchActionsBinding2(rootView, buttonSeparator1, buttonSeparator2, matchAcceptTv,
          matchChatTv, matchRejectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
