/*
 * Builds the view layer of the match details screen: inflate loads the layout, and bind resolves
 * twenty-two child ids in a fixed order into one object that holds every widget the screen needs.
 * Five of those ids point at sections that are wrapped at once by their own binding classes, so
 * screen code reaches them through filterSection, generalInfoSection, inviteesSection,
 * playersSection and scoreSection instead of through plain views. The root FrameLayout is stored
 * twice: as the private rootLayout returned by getRoot, and as the public rootFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;

public final class MatchDetailsBinding2 {
  private final FrameLayout rootLayout;

  public final AppCompatButton acceptInviteBtn;

  public final ConstraintLayout chatLayout;

  public final ConstraintLayout connectionsLayout;

  public final RecyclerView connectionsRv;

  public final ImageView deleteImage;

  public final ConstraintLayout filterLayout;

  /**
   * Holds a binding object rather than a view; bind builds it from the view found under the
   * filter_section id.
   */
  public final FilterInfoBinding filterSection;

  public final ScrollView gameDetailsScrollView;

  public final MatchInfoBinding generalInfoSection;

  public final ConstraintLayout generalLayout;

  public final TextView headerTitle;

  public final AppCompatButton inviteConnectionsBtn;

  public final AppCompatButton inviteFriendsBtn;

  public final InviteesBinding inviteesSection;

  public final ConstraintLayout invitesLayout;

  public final LoadingWidget loadingWidget;

  public final ConstraintLayout playersDoubleLayout;

  public final MatchActionsBinding playersSection;

  public final ConstraintLayout playersSingleLayout;

  public final AppCompatButton rejectInviteBtn;

  /**
   * The same object as rootLayout. bind passes its one cast root as both the first and the
   * twenty-second constructor argument.
   */
  public final FrameLayout rootFrame;

  public final ScoresBinding scoreSection;

  public final ImageView toolbarBackArrow;

  /**
   * Private, so bind is the only caller, and every view argument it passes has already passed its
   * null check.
   */
  private MatchDetailsBinding2(FrameLayout rootLayout, AppCompatButton acceptInviteBtn,
      ConstraintLayout chatLayout, ConstraintLayout connectionsLayout, RecyclerView connectionsRv,
      ImageView deleteImage, ConstraintLayout filterLayout, FilterInfoBinding filterSection,
      ScrollView gameDetailsScrollView, MatchInfoBinding generalInfoSection,
      ConstraintLayout generalLayout, TextView headerTitle, AppCompatButton inviteConnectionsBtn,
      AppCompatButton inviteFriendsBtn, InviteesBinding inviteesSection,
      ConstraintLayout invitesLayout, LoadingWidget loadingWidget,
      ConstraintLayout playersDoubleLayout, MatchActionsBinding playersSection,
      ConstraintLayout playersSingleLayout, AppCompatButton rejectInviteBtn,
      FrameLayout rootFrame, ScoresBinding scoreSection, ImageView toolbarBackArrow) {
    this.rootLayout = rootLayout;
    this.acceptInviteBtn = acceptInviteBtn;
    this.chatLayout = chatLayout;
    this.connectionsLayout = connectionsLayout;
    this.connectionsRv = connectionsRv;
    this.deleteImage = deleteImage;
    this.filterLayout = filterLayout;
    this.filterSection = filterSection;
    this.gameDetailsScrollView = gameDetailsScrollView;
    this.generalInfoSection = generalInfoSection;
    this.generalLayout = generalLayout;
    this.headerTitle = headerTitle;
    this.inviteConnectionsBtn = inviteConnectionsBtn;
    this.inviteFriendsBtn = inviteFriendsBtn;
    this.inviteesSection = inviteesSection;
    this.invitesLayout = invitesLayout;
    this.loadingWidget = loadingWidget;
    this.playersDoubleLayout = playersDoubleLayout;
    this.playersSection = playersSection;
    this.playersSingleLayout = playersSingleLayout;
    this.rejectInviteBtn = rejectInviteBtn;
    this.rootFrame = rootFrame;
    this.scoreSection = scoreSection;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand with no parent: the root is created detached and gets no layout parameters from a
   * parent, so the caller must place it.
   */
  public static MatchDetailsBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MatchDetailsBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false lets the inflater derive layout parameters
    // without attaching; the manual addView below then attaches only when asked, and a null parent
    // with true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_match_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first absent id, so a layout that lacks several
   * ids reports only the earliest one. For example, if both chatLayout and score_section are
   * absent, the message names the chatLayout id.
   */
  public static MatchDetailsBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.acceptInviteBtn;
      AppCompatButton acceptInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteBtn == null) {
        break missingId;
      }

      id = R.id.chatLayout;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.connectionsLayout;
      ConstraintLayout connectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectionsLayout == null) {
        break missingId;
      }

      id = R.id.connectionsRv;
      RecyclerView connectionsRv = ViewBindings.findChildViewById(rootView, id);
      if (connectionsRv == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_section;
      View filterSection = ViewBindings.findChildViewById(rootView, id);
      if (filterSection == null) {
        break missingId;
      }
      // The section binding is created right after its view is found, so its own work runs before
      // any later id here is checked; anything it throws comes out of this call and not through
      // the missing-id message at the end.
      FilterInfoBinding binding_filterSection = FilterInfoBinding.bind(filterSection);

      id = R.id.gameDetailsScrollView;
      ScrollView gameDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.general_info_section;
      View generalInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (generalInfoSection == null) {
        break missingId;
      }
      // Same pattern as the filter section: general_info_section is wrapped by MatchInfoBinding at
      // once, before generalLayout is looked up.
      MatchInfoBinding binding_generalInfoSection = MatchInfoBinding.bind(generalInfoSection);

      id = R.id.generalLayout;
      ConstraintLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.inviteConnectionsBtn;
      AppCompatButton inviteConnectionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteConnectionsBtn == null) {
        break missingId;
      }

      id = R.id.inviteFriendsBtn;
      AppCompatButton inviteFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsBtn == null) {
        break missingId;
      }

      id = R.id.invitees_section;
      View inviteesSection = ViewBindings.findChildViewById(rootView, id);
      if (inviteesSection == null) {
        break missingId;
      }
      InviteesBinding binding_inviteesSection = InviteesBinding.bind(inviteesSection);

      id = R.id.invitesLayout;
      ConstraintLayout invitesLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitesLayout == null) {
        break missingId;
      }

      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.playersDoubleLayout;
      ConstraintLayout playersDoubleLayout = ViewBindings.findChildViewById(rootView, id);
      if (playersDoubleLayout == null) {
        break missingId;
      }

      id = R.id.players_section;
      View playersSection = ViewBindings.findChildViewById(rootView, id);
      if (playersSection == null) {
        break missingId;
      }
      // players_section is wrapped by MatchActionsBinding, so playersSection exposes that class's
      // fields rather than a view of its own.
      MatchActionsBinding binding_playersSection = MatchActionsBinding.bind(playersSection);

      id = R.id.playersSingleLayout;
      ConstraintLayout playersSingleLayout = ViewBindings.findChildViewById(rootView, id);
      if (playersSingleLayout == null) {
        break missingId;
      }

      id = R.id.rejectInviteBtn;
      AppCompatButton rejectInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectInviteBtn == null) {
        break missingId;
      }

      // The root is cast here with no id lookup. A root that is not a FrameLayout passes the
      // twenty earlier lookups and then fails with a ClassCastException before score_section is
      // checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.score_section;
      View scoreSection = ViewBindings.findChildViewById(rootView, id);
      if (scoreSection == null) {
        break missingId;
      }
      // The last section binding is built before toolbarBackArrowIv, the final lookup, is checked.
      ScoresBinding binding_scoreSection = ScoresBinding.bind(scoreSection);

      id = R.id.toolbarBackArrowIv;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      return new MatchDetailsBinding2(rootFrame, acceptInviteBtn, chatLayout, connectionsLayout,
          connectionsRv, deleteImage, filterLayout, binding_filterSection, gameDetailsScrollView,
          binding_generalInfoSection, generalLayout, headerTitle, inviteConnectionsBtn,
          inviteFriendsBtn, binding_inviteesSection, invitesLayout, loadingWidget,
          playersDoubleLayout, binding_playersSection, playersSingleLayout, rejectInviteBtn,
          rootFrame, binding_scoreSection, toolbarBackArrow);
    }
    // id now equals the lookup that returned null. For example, a layout without header_title ends
    // here with id equal to R.id.header_title, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
