/*
 * Holds typed references to the views of an agenda section whose root is a RelativeLayout. The
 * constructor is private, so instances come only from the static bind method. bind looks up each
 * required child by resource ID in a fixed order, wraps the create-game child in its own
 * AvatarNamesBinding, and passes every reference to the constructor. The first lookup that returns
 * null ends the search and becomes a NullPointerException naming that ID. The root is stored
 * twice, once privately and once as contentLayout, and no getter exposes the private copy.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.SectionWidget;
import com.quadevik.presentation.widgets.agenda.AgendaWidget;

public final class AgendaSectionBinding {
  /**
   * Nested binding built from the agendaCreateGame child, so its views are reached through this
   * object rather than as a plain View.
   */
  @NonNull
  public final AvatarNamesBinding createGameSection;

  @NonNull
  public final ImageView promotionBanner;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final AgendaWidget agendaWidget;

  @NonNull
  public final TextView showMoreLess;

  /**
   * Same object as contentLayout; it is held privately and this class has no accessor for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView matchesList;

  @NonNull
  public final SectionWidget agendaSection;

  /**
   * Not found by ID: bind sets this to the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView leaguesText;

  @NonNull
  public final TextView myMatchesMessage;

  private AgendaSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarNamesBinding createGameSection, @NonNull AgendaWidget agendaWidget,
      @NonNull SectionWidget agendaSection, @NonNull RelativeLayout contentLayout,
      @NonNull TextView leaguesText, @NonNull RecyclerView matchesList,
      @NonNull ImageView promotionBanner, @NonNull TextView myMatchesMessage,
      @NonNull TextView sectionTitle, @NonNull TextView showMoreLess) {
    this.rootView = rootView;
    this.createGameSection = createGameSection;
    this.agendaWidget = agendaWidget;
    this.agendaSection = agendaSection;
    this.contentLayout = contentLayout;
    this.leaguesText = leaguesText;
    this.matchesList = matchesList;
    this.promotionBanner = promotionBanner;
    this.myMatchesMessage = myMatchesMessage;
    this.sectionTitle = sectionTitle;
    this.showMoreLess = showMoreLess;
  }

  /**
   * rootView must be a RelativeLayout; otherwise the casts below throw ClassCastException once the
   * first three lookups have succeeded. Lookups run in declaration order, so when several IDs are
   * missing only the first is reported, for example agendaCreateGame ahead of matchesRv.
   */
  @NonNull
  public static AgendaSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing child can be reported.
    int id;
    // A break jumps past this block to the error path with id still holding the ID that failed;
    // otherwise the block can only end through the return.
    missingId: {
      id = R.id.agendaCreateGame;
      View agendaCreateGame = ViewBindings.findChildViewById(rootView, id);
      if (agendaCreateGame == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever AvatarNamesBinding.bind does with this
      // child happens even if a later ID turns out to be missing.
      AvatarNamesBinding createGameSection = AvatarNamesBinding.bind(agendaCreateGame);

      id = R.id.agendaWidget;
      AgendaWidget agendaWidget = ViewBindings.findChildViewById(rootView, id);
      if (agendaWidget == null) {
        break missingId;
      }

      id = R.id.homeAgendaSection;
      SectionWidget agendaSection = ViewBindings.findChildViewById(rootView, id);
      if (agendaSection == null) {
        break missingId;
      }

      // The root serves as the content layout, so this cast needs no lookup and cannot produce
      // null.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.leagues;
      TextView leaguesText = ViewBindings.findChildViewById(rootView, id);
      if (leaguesText == null) {
        break missingId;
      }

      id = R.id.matchesRv;
      RecyclerView matchesList = ViewBindings.findChildViewById(rootView, id);
      if (matchesList == null) {
        break missingId;
      }

      id = R.id.promotionBannerImg;
      ImageView promotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (promotionBanner == null) {
        break missingId;
      }

      id = R.id.sectiobMyMatchesMsgTxt;
      TextView myMatchesMessage = ViewBindings.findChildViewById(rootView, id);
      if (myMatchesMessage == null) {
        break missingId;
      }

      id = R.id.sectionHomeTitleTv;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.show_more_less;
      TextView showMoreLess = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLess == null) {
        break missingId;
      }

      return new AgendaSectionBinding((RelativeLayout) rootView, createGameSection, agendaWidget,
          agendaSection, contentLayout, leaguesText, matchesList, promotionBanner, myMatchesMessage,
          sectionTitle, showMoreLess);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
