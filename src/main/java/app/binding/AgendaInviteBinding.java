/*
 * Holds typed references to a ConstraintLayout root and three TextViews beneath it, all found once
 * by bind so callers can use them without repeated lookups. bind checks each child id in turn. It
 * either builds the immutable holder or throws an exception naming the first id it could not find.
 * getRoot returns the same root object bind was given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class AgendaInviteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAssociationTxtV;

  @NonNull
  public final TextView agendaGameInvitesInfoTv;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child, so
   * changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView ignoreTxtView;

  private AgendaInviteBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView addAssociationTxtV,
      @NonNull final TextView agendaGameInvitesInfoTv, @NonNull final ConstraintLayout container,
      @NonNull final TextView ignoreTxtView) {
    this.rootView = rootView;
    this.addAssociationTxtV = addAssociationTxtV;
    this.agendaGameInvitesInfoTv = agendaGameInvitesInfoTv;
    this.container = container;
    this.ignoreTxtView = ignoreTxtView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaInviteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.addAssociationTxtV;
      TextView addAssociationTxtV = ViewBindings.findChildViewById(rootView, id);
      if (addAssociationTxtV == null) {
        break missingId;
      }

      id = R.id.agendaGameInvitesInfoTv;
      TextView agendaGameInvitesInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (agendaGameInvitesInfoTv == null) {
        break missingId;
      }

      // There is no lookup and no id update here, so a root that is not a ConstraintLayout fails
      // with ClassCastException, not with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ignoreTxtView;
      TextView ignoreTxtView = ViewBindings.findChildViewById(rootView, id);
      if (ignoreTxtView == null) {
        break missingId;
      }

      return new AgendaInviteBinding((ConstraintLayout) rootView, addAssociationTxtV,
          agendaGameInvitesInfoTv, container, ignoreTxtView);
    }
    // id still holds the value set just before the failed lookup. For example, if both earlier
    // views are found but ignoreTxtView is not, id is R.id.ignoreTxtView and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
