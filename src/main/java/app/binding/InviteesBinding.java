/*
 * Binds the invitees section: a RelativeLayout root holding the change_invitees text, the invited
 * connections list and the more_invitees frame with its count text. Only bind is offered, so the
 * caller supplies a view inflated elsewhere and must pass the layout root itself, not its parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class InviteesBinding {
  private final RelativeLayout rootLayout;

  public final TextView changeInvitees;

  public final RecyclerView invitedConnectionsRv;

  public final FrameLayout moreInvitees;

  public final TextView moreInviteesCount;

  private InviteesBinding(RelativeLayout rootLayout, TextView changeInvitees,
      RecyclerView invitedConnectionsRv, FrameLayout moreInvitees, TextView moreInviteesCount) {
    this.rootLayout = rootLayout;
    this.changeInvitees = changeInvitees;
    this.invitedConnectionsRv = invitedConnectionsRv;
    this.moreInvitees = moreInvitees;
    this.moreInviteesCount = moreInviteesCount;
  }

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * The ids are snake_case, as in R.id.change_invitees, while the fields are camelCase;
   * findChildViewById searches below rootView, so the root's own id is never checked.
   */
  public static InviteesBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.change_invitees;
      TextView changeInvitees = ViewBindings.findChildViewById(rootView, id);
      if (changeInvitees == null) {
        break missingId;
      }

      id = R.id.invited_connections_rv;
      RecyclerView invitedConnectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (invitedConnectionsRv == null) {
        break missingId;
      }

      id = R.id.more_invitees;
      FrameLayout moreInvitees = ViewBindings.findChildViewById(rootView, id);
      if (moreInvitees == null) {
        break missingId;
      }

      id = R.id.more_invitees_count;
      TextView moreInviteesCount = ViewBindings.findChildViewById(rootView, id);
      if (moreInviteesCount == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; passing a view of another type
      // throws ClassCastException here, after all four lookups succeed.
      return new InviteesBinding((RelativeLayout) rootView, changeInvitees, invitedConnectionsRv,
          moreInvitees, moreInviteesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
