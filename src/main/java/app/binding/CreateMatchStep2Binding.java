/*
 * Binds the second create-match step layout: a ConstraintLayout root with nine required children
 * in three name groups (connections, friends, open invite). Each group has a LinearLayout, a
 * Guideline and a TextView. inflate builds the tree from R.layout.fragment_create_match_step_2 and
 * passes it to bind. bind resolves all nine children by id, or throws on the first one absent, and
 * returns a holder with one final field per view. Nothing is cached, so each bind call repeats
 * every lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class CreateMatchStep2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inviteConnectionsBtn;

  @NonNull
  public final Guideline inviteConnectionsGuideline;

  @NonNull
  public final TextView inviteConnectionsInfo;

  @NonNull
  public final LinearLayout inviteFriendsBtn;

  @NonNull
  public final Guideline inviteFriendsGuideline;

  @NonNull
  public final TextView inviteFriendsInfo;

  @NonNull
  public final LinearLayout openInviteBtn;

  @NonNull
  public final Guideline openInviteGuideline;

  @NonNull
  public final TextView openInviteInfo;

  private CreateMatchStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inviteConnectionsBtn, @NonNull Guideline inviteConnectionsGuideline,
      @NonNull TextView inviteConnectionsInfo, @NonNull LinearLayout inviteFriendsBtn,
      @NonNull Guideline inviteFriendsGuideline, @NonNull TextView inviteFriendsInfo,
      @NonNull LinearLayout openInviteBtn, @NonNull Guideline openInviteGuideline,
      @NonNull TextView openInviteInfo) {
    this.rootView = rootView;
    this.inviteConnectionsBtn = inviteConnectionsBtn;
    this.inviteConnectionsGuideline = inviteConnectionsGuideline;
    this.inviteConnectionsInfo = inviteConnectionsInfo;
    this.inviteFriendsBtn = inviteFriendsBtn;
    this.inviteFriendsGuideline = inviteFriendsGuideline;
    this.inviteFriendsInfo = inviteFriendsInfo;
    this.openInviteBtn = openInviteBtn;
    this.openInviteGuideline = openInviteGuideline;
    this.openInviteInfo = openInviteInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMatchStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens on the next line when
    // attachToParent is true, and in both cases the inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.fragment_create_match_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMatchStep2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit. Any null lookup breaks out with id set to the
    // view just searched for, so one throw site serves all nine checks.
    missingId: {
      id = R.id.inviteConnectionsBtn;
      LinearLayout inviteConnectionsBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inviteConnectionsBtn == null) {
        break missingId;
      }

      // Guidelines are required just like the buttons: a layout without this one fails the whole
      // bind.
      id = R.id.inviteConnectionsGuideline;
      Guideline inviteConnectionsGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (inviteConnectionsGuideline == null) {
        break missingId;
      }

      id = R.id.inviteConnectionsInfoTv;
      TextView inviteConnectionsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteConnectionsInfo == null) {
        break missingId;
      }

      id = R.id.inviteFriendsBtn;
      LinearLayout inviteFriendsBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsBtn == null) {
        break missingId;
      }

      id = R.id.inviteFriendsGuideline;
      Guideline inviteFriendsGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsGuideline == null) {
        break missingId;
      }

      id = R.id.inviteFriendsInfoTv;
      TextView inviteFriendsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsInfo == null) {
        break missingId;
      }

      id = R.id.openInviteBtn;
      LinearLayout openInviteBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (openInviteBtn == null) {
        break missingId;
      }

      id = R.id.openInviteGuideline;
      Guideline openInviteGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (openInviteGuideline == null) {
        break missingId;
      }

      // The field is openInviteInfo, but the layout id is open_invite_info_tv. Renaming only one
      // side makes this lookup return null and bind throw.
      id = R.id.open_invite_info_tv;
      TextView openInviteInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openInviteInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new CreateMatchStep2Binding((ConstraintLayout) rootView, inviteConnectionsBtn,
          inviteConnectionsGuideline, inviteConnectionsInfo, inviteFriendsBtn,
          inviteFriendsGuideline, inviteFriendsInfo, openInviteBtn, openInviteGuideline,
          openInviteInfo);
    }
    // getResourceName turns the integer id back into its package:type/name form. For example, a
    // missing inviteFriendsGuideline yields a message ending in id/inviteFriendsGuideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
