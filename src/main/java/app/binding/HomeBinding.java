/*
 * Collects the views of the home screen. inflate adds the view_home layout straight into a
 * caller-supplied parent and then binds that parent, while bind walks a fixed list of IDs. Nine of
 * the children are wrapped in nested binding objects, among them the three
 * ViewCompetitionLayoutBinding blocks and the AgendaSectionBinding; the rest are held directly. A
 * missing ID stops the walk and raises NullPointerException with that ID's resource name, while
 * anything thrown inside a nested bind escapes from that call instead. The root is stored
 * privately with no accessor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class HomeBinding {
  @NonNull
  public final SectionHeaderBinding competitionHeading;

  @NonNull
  public final FaqListBinding faqLayout;

  @NonNull
  public final SelraToBinding agendaFooter;

  @NonNull
  public final TextView faqSectionTitle;

  @NonNull
  public final AgendaInviteBinding associationFooter;

  @NonNull
  public final KnltbInfoBinding federationIdFooter;

  /**
   * leagues1 to leagues3 share one binding type, and each is bound from its own child,
   * homeLeagues1 to homeLeagues3.
   */
  @NonNull
  public final ViewCompetitionLayoutBinding leagues1;

  @NonNull
  public final ViewCompetitionLayoutBinding leagues2;

  @NonNull
  public final ViewCompetitionLayoutBinding leagues3;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AgendaSectionBinding agendaItem;

  /**
   * Set to whatever bind received; after inflate, this is the caller's parent rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat leaguesLayout;

  private HomeBinding(@NonNull View rootView, @NonNull SectionHeaderBinding competitionHeading,
      @NonNull FaqListBinding faqLayout, @NonNull TextView faqSectionTitle,
      @NonNull SelraToBinding agendaFooter, @NonNull AgendaInviteBinding associationFooter,
      @NonNull KnltbInfoBinding federationIdFooter,
      @NonNull ViewCompetitionLayoutBinding leagues1,
      @NonNull ViewCompetitionLayoutBinding leagues2, @NonNull ViewCompetitionLayoutBinding leagues3,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AgendaSectionBinding agendaItem,
      @NonNull LinearLayoutCompat leaguesLayout) {
    this.rootView = rootView;
    this.competitionHeading = competitionHeading;
    this.faqLayout = faqLayout;
    this.faqSectionTitle = faqSectionTitle;
    this.agendaFooter = agendaFooter;
    this.associationFooter = associationFooter;
    this.federationIdFooter = federationIdFooter;
    this.leagues1 = leagues1;
    this.leagues2 = leagues2;
    this.leagues3 = leagues3;
    this.refreshLayout = refreshLayout;
    this.agendaItem = agendaItem;
    this.leaguesLayout = leaguesLayout;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated content to parent, so the parent
   * becomes the root this binding wraps; calling it twice on the same parent adds the content
   * twice.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check raises NullPointerException with the message "parent" before any
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_home, parent);
    // Binding the parent means the lookups search everything under parent, including views that
    // were placed there before this call.
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View type is accepted; only the lookups constrain it.
   */
  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing child can be reported.
    int id;
    missingId: {
      id = R.id.competitionHeading;
      View competitionHeading = ViewBindings.findChildViewById(rootView, id);
      if (competitionHeading == null) {
        break missingId;
      }
      // The trailing underscore separates the nested binding from the raw child View of the same
      // name found just above.
      SectionHeaderBinding competitionHeading_ = SectionHeaderBinding.bind(competitionHeading);

      id = R.id.faqLayout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      FaqListBinding faqLayout_ = FaqListBinding.bind(faqLayout);

      id = R.id.faqSectionTitle;
      TextView faqSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqSectionTitle == null) {
        break missingId;
      }

      id = R.id.homeAgendaFooter;
      View homeAgendaFooter = ViewBindings.findChildViewById(rootView, id);
      if (homeAgendaFooter == null) {
        break missingId;
      }
      SelraToBinding agendaFooter = SelraToBinding.bind(homeAgendaFooter);

      id = R.id.homeAssociationFooter;
      View homeAssociationFooter = ViewBindings.findChildViewById(rootView, id);
      if (homeAssociationFooter == null) {
        break missingId;
      }
      AgendaInviteBinding associationFooter = AgendaInviteBinding.bind(homeAssociationFooter);

      id = R.id.homeKnltbIdFooter;
      View homeFederationIdFooter = ViewBindings.findChildViewById(rootView, id);
      if (homeFederationIdFooter == null) {
        break missingId;
      }
      KnltbInfoBinding federationIdFooter =
          KnltbInfoBinding.bind(homeFederationIdFooter);

      id = R.id.homeLeagues1;
      View homeLeagues1 = ViewBindings.findChildViewById(rootView, id);
      if (homeLeagues1 == null) {
        break missingId;
      }
      ViewCompetitionLayoutBinding leagues1 = ViewCompetitionLayoutBinding.bind(homeLeagues1);

      id = R.id.homeLeagues2;
      View homeLeagues2 = ViewBindings.findChildViewById(rootView, id);
      if (homeLeagues2 == null) {
        break missingId;
      }
      ViewCompetitionLayoutBinding leagues2 = ViewCompetitionLayoutBinding.bind(homeLeagues2);

      id = R.id.homeLeagues3;
      View homeLeagues3 = ViewBindings.findChildViewById(rootView, id);
      if (homeLeagues3 == null) {
        break missingId;
      }
      ViewCompetitionLayoutBinding leagues3 = ViewCompetitionLayoutBinding.bind(homeLeagues3);

      id = R.id.homeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.itemHomeAgenda;
      View itemHomeAgenda = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAgenda == null) {
        break missingId;
      }
      // Delegates to AgendaSectionBinding.bind, which needs this child to be a RelativeLayout and
      // throws for any ID missing inside the agenda section; that exception escapes before
      // leaguesLayout is checked.
      AgendaSectionBinding agendaItem = AgendaSectionBinding.bind(itemHomeAgenda);

      id = R.id.leaguesLayout;
      LinearLayoutCompat leaguesLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaguesLayout == null) {
        break missingId;
      }

      return new HomeBinding(rootView, competitionHeading_, faqLayout_, faqSectionTitle,
          agendaFooter, associationFooter, federationIdFooter, leagues1, leagues2, leagues3,
          refreshLayout, agendaItem, leaguesLayout);
    }
    // Reached only through break; id holds the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
