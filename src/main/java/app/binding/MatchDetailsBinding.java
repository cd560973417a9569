/*
 * Binds the match details screen, a FrameLayout whose tree holds a toolbar, a loading widget, a
 * scroll view, several ConstraintLayout sections, accept, reject and invite buttons, a connections
 * list and five included sub-panels. inflate builds the tree from the activity_match_details
 * layout and passes it to bind, which resolves every required child in a fixed order. For each
 * included panel, bind finds the container view and hands it to that panel's own bind, so the
 * returned object nests GameFilterBinding, GameInfoBinding, GameInvitesBinding,
 * DoublePlayersBinding and PlayerVsBinding. An absent view stops binding with a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

public final class MatchDetailsBinding {
  /**
   * The inflated root; rootFrame refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * acceptInviteBtn, rejectInviteBtn and the two invite buttons are typed AppCompatButton; a view
   * of an incompatible class at any of these ids makes bind fail with ClassCastException instead
   * of the missing-view message.
   */
  @NonNull
  public final AppCompatButton acceptInviteBtn;

  @NonNull
  public final ConstraintLayout chatLayout;

  /**
   * The five comp fields are bindings, not views: each wraps the subtree under the container with
   * that id and exposes its own views.
   */
  @NonNull
  public final GameFilterBinding compMatchDetailsFilter;

  @NonNull
  public final GameInfoBinding compMatchDetailsGeneral;

  @NonNull
  public final GameInvitesBinding compMatchDetailsInvite;

  /**
   * Both a doubles and a singles player panel are required, so the layout must contain both
   * whichever kind of match is shown.
   */
  @NonNull
  public final DoublePlayersBinding compMatchPlayerDouble;

  @NonNull
  public final PlayerVsBinding compMatchPlayerSingle;

  @NonNull
  public final ConstraintLayout connectionsLayout;

  @NonNull
  public final RecyclerView connectionsRv;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ScrollView gameDetailsScrollView;

  @NonNull
  public final ConstraintLayout generalLayout;

  @NonNull
  public final AppCompatButton inviteConnectionsBtn;

  @NonNull
  public final AppCompatButton inviteFriendsBtn;

  @NonNull
  public final ConstraintLayout invitesLayout;

  @NonNull
  public final LoadingWidget loadingWidget;

  @NonNull
  public final ConstraintLayout playersDoubleLayout;

  @NonNull
  public final ConstraintLayout playersSingleLayout;

  @NonNull
  public final AppCompatButton rejectInviteBtn;

  /**
   * Same object as the root returned by getRoot, exposed as a public field.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ToolbarView toolbarView;

  private MatchDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton acceptInviteBtn, @NonNull ConstraintLayout chatLayout,
      @NonNull GameFilterBinding compMatchDetailsFilter,
      @NonNull GameInfoBinding compMatchDetailsGeneral,
      @NonNull GameInvitesBinding compMatchDetailsInvite,
      @NonNull DoublePlayersBinding compMatchPlayerDouble,
      @NonNull PlayerVsBinding compMatchPlayerSingle, @NonNull ConstraintLayout connectionsLayout,
      @NonNull RecyclerView connectionsRv, @NonNull ConstraintLayout filterLayout,
      @NonNull ScrollView gameDetailsScrollView, @NonNull ConstraintLayout generalLayout,
      @NonNull AppCompatButton inviteConnectionsBtn, @NonNull AppCompatButton inviteFriendsBtn,
      @NonNull ConstraintLayout invitesLayout, @NonNull LoadingWidget loadingWidget,
      @NonNull ConstraintLayout playersDoubleLayout, @NonNull ConstraintLayout playersSingleLayout,
      @NonNull AppCompatButton rejectInviteBtn, @NonNull FrameLayout rootFrame,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.acceptInviteBtn = acceptInviteBtn;
    this.chatLayout = chatLayout;
    this.compMatchDetailsFilter = compMatchDetailsFilter;
    this.compMatchDetailsGeneral = compMatchDetailsGeneral;
    this.compMatchDetailsInvite = compMatchDetailsInvite;
    this.compMatchPlayerDouble = compMatchPlayerDouble;
    this.compMatchPlayerSingle = compMatchPlayerSingle;
    this.connectionsLayout = connectionsLayout;
    this.connectionsRv = connectionsRv;
    this.filterLayout = filterLayout;
    this.gameDetailsScrollView = gameDetailsScrollView;
    this.generalLayout = generalLayout;
    this.inviteConnectionsBtn = inviteConnectionsBtn;
    this.inviteFriendsBtn = inviteFriendsBtn;
    this.invitesLayout = invitesLayout;
    this.loadingWidget = loadingWidget;
    this.playersDoubleLayout = playersDoubleLayout;
    this.playersSingleLayout = playersSingleLayout;
    this.rejectInviteBtn = rejectInviteBtn;
    this.rootFrame = rootFrame;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: null parent and false, so the root gets no parent
   * layout parameters and is not attached.
   */
  @NonNull
  public static MatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the new root instead of parent; when
    // attachToParent is true the root is added to parent here, then bound either way.
    View root = inflater.inflate(R.layout.activity_match_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if chatLayout exists but compMatchDetailsFilter does not, id is
    // R.id.compMatchDetailsFilter when the block exits and the exception names it.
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

      // Looked up as a plain View because only the container of the included layout is needed
      // here; the typed views inside it are resolved by GameFilterBinding.bind.
      id = R.id.compMatchDetailsFilter;
      View compMatchDetailsFilter = ViewBindings.findChildViewById(rootView, id);
      if (compMatchDetailsFilter == null) {
        break missingId;
      }
      // The nested bind runs straight away and any exception from it is not caught here, so it
      // leaves this method before the ids after it are checked.
      GameFilterBinding binding_compMatchDetailsFilter = GameFilterBinding.bind(compMatchDetailsFilter);

      id = R.id.compMatchDetailsGeneral;
      View compMatchDetailsGeneral = ViewBindings.findChildViewById(rootView, id);
      if (compMatchDetailsGeneral == null) {
        break missingId;
      }
      GameInfoBinding binding_compMatchDetailsGeneral = GameInfoBinding.bind(compMatchDetailsGeneral);

      id = R.id.compMatchDetailsInvite;
      View compMatchDetailsInvite = ViewBindings.findChildViewById(rootView, id);
      if (compMatchDetailsInvite == null) {
        break missingId;
      }
      GameInvitesBinding binding_compMatchDetailsInvite = GameInvitesBinding.bind(compMatchDetailsInvite);

      id = R.id.compMatchPlayerDouble;
      View compMatchPlayerDouble = ViewBindings.findChildViewById(rootView, id);
      if (compMatchPlayerDouble == null) {
        break missingId;
      }
      // Bound by DoublePlayersBinding.bind, which requires all thirteen of its children, so the
      // included layout must supply each of them.
      DoublePlayersBinding binding_compMatchPlayerDouble = DoublePlayersBinding.bind(compMatchPlayerDouble);

      id = R.id.compMatchPlayerSingle;
      View compMatchPlayerSingle = ViewBindings.findChildViewById(rootView, id);
      if (compMatchPlayerSingle == null) {
        break missingId;
      }
      PlayerVsBinding binding_compMatchPlayerSingle = PlayerVsBinding.bind(compMatchPlayerSingle);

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

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.gameDetailsScrollView;
      ScrollView gameDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.generalLayout;
      ConstraintLayout generalLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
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

      // The root itself is used rather than a lookup, since findChildViewById searches only below
      // rootView; a root that is not a FrameLayout throws ClassCastException here, before
      // toolbarView is checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.toolbarView;
      ToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind succeeded; the cast repeats the one made
      // for rootFrame.
      return new MatchDetailsBinding((FrameLayout) rootView, acceptInviteBtn, chatLayout,
          binding_compMatchDetailsFilter, binding_compMatchDetailsGeneral,
          binding_compMatchDetailsInvite, binding_compMatchPlayerDouble,
          binding_compMatchPlayerSingle, connectionsLayout, connectionsRv, filterLayout,
          gameDetailsScrollView, generalLayout, inviteConnectionsBtn, inviteFriendsBtn,
          invitesLayout, loadingWidget, playersDoubleLayout, playersSingleLayout, rejectInviteBtn,
          rootFrame, toolbarView);
    }
    // getResourceName gives a package:id/name string for the failing id, for example one ending
    // id/toolbarView when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
