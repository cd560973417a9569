/*
 * Binds the fragment_profile layout, whose ConstraintLayout root holds title texts, settings and
 * logout images, a RecyclerView, a nested ConstraintLayout, a set of ProfileSettingsWidget rows
 * and a run of divider views. inflate creates a fresh root, adds it to the parent only when asked,
 * and passes it to bind. bind resolves thirty-four children one by one in a fixed order and stops
 * at the first that is absent, throwing with its resource name. Otherwise bind builds the binding
 * through the private constructor with positional arguments, so the call's order must match the
 * constructor's parameters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.ProfileSettingsWidget;

/**
 * A view binding for a
 * {@link R.layout#fragment_profile fragment_profile} layout, while
 * providing access to data from this layout, such as subviews.
 */
public final class ProfileBinding {

  /**
   * The ConstraintLayout passed to bind and exposed through getRoot; after inflate it is the
   * freshly inflated root, not the parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code R.id.aboutTitleTxtV}
   */
  @NonNull
  public final TextView aboutTitle;

  /**
   * {@code R.id.connectionRequestWidget}
   */
  @NonNull
  public final ProfileSettingsWidget connectionRequest;

  /**
   * {@code R.id.connectionsWidget}
   */
  @NonNull
  public final ProfileSettingsWidget connections;

  /**
   * {@code R.id.deleteAccountWidget}
   */
  @NonNull
  public final ProfileSettingsWidget deleteAccount;

  /**
   * {@code R.id.faqs_widget}
   */
  @NonNull
  public final ProfileSettingsWidget faqs;

  /**
   * {@code R.id.helpWidget}
   */
  @NonNull
  public final ProfileSettingsWidget help;

  /**
   * {@code R.id.line00}
   */
  @NonNull
  public final View line00;

  /**
   * {@code R.id.line000}
   */
  @NonNull
  public final View line000;

  /**
   * {@code R.id.line001}
   */
  @NonNull
  public final View line001;

  /**
   * {@code R.id.line002}
   */
  @NonNull
  public final View line002;

  /**
   * {@code R.id.line01}
   */
  @NonNull
  public final View line01;

  /**
   * {@code R.id.line02}
   */
  @NonNull
  public final View line02;

  /**
   * {@code R.id.line03}
   */
  @NonNull
  public final View line03;

  /**
   * {@code R.id.line04}
   */
  @NonNull
  public final View line04;

  /**
   * {@code R.id.line05}
   */
  @NonNull
  public final View line05;

  /**
   * {@code R.id.line06}
   */
  @NonNull
  public final View line06;

  /**
   * {@code R.id.line07}
   */
  @NonNull
  public final View line07;

  /**
   * {@code R.id.logoutIv}
   */
  @NonNull
  public final ImageView logout;

  /**
   * {@code R.id.matchHistoryWidget}
   */
  @NonNull
  public final ProfileSettingsWidget matchHistory;

  /**
   * {@code R.id.membershipCardWidget}
   */
  @NonNull
  public final ProfileSettingsWidget membershipCard;

  /**
   * {@code R.id.performanceTitleTxtV}
   */
  @NonNull
  public final TextView performanceTitle;

  /**
   * {@code R.id.personalDetailsWidget}
   */
  @NonNull
  public final ProfileSettingsWidget personalDetails;

  /**
   * {@code R.id.playing_in_leagues}
   */
  @NonNull
  public final TextView playingInLeagues;

  /**
   * {@code R.id.privacyStatementWidget}
   */
  @NonNull
  public final ProfileSettingsWidget privacyStatement;

  /**
   * {@code R.id.profTitleTv}
   */
  @NonNull
  public final TextView profTitle;

  /**
   * {@code R.id.profileRv}
   */
  @NonNull
  public final RecyclerView profileList;

  /**
   * {@code R.id.profileTitleTxtV}
   */
  @NonNull
  public final TextView profileTitle;

  /**
   * {@code R.id.rules_and_regulation_widget}
   */
  @NonNull
  public final ProfileSettingsWidget rulesAndRegulation;

  /**
   * {@code R.id.scoring_format_widget}
   */
  @NonNull
  public final ProfileSettingsWidget scoringFormat;

  /**
   * {@code R.id.settingsIv}
   */
  @NonNull
  public final ImageView settings;

  /**
   * {@code R.id.signOutWidget}
   */
  @NonNull
  public final ProfileSettingsWidget signOut;

  /**
   * {@code R.id.tennis_etiquette_widget}
   */
  @NonNull
  public final ProfileSettingsWidget tennisEtiquette;

  /**
   * {@code R.id.termsServicesWidget}
   */
  @NonNull
  public final ProfileSettingsWidget termsServices;

  /**
   * {@code R.id.toolbarLayout}
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Takes thirty-four views plus the root. Fourteen parameters are ProfileSettingsWidget and
   * eleven are plain View, so arguments given in the wrong order would still compile and store
   * views in the wrong fields.
   */
  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutTitle,
      @NonNull ProfileSettingsWidget connectionRequest,
      @NonNull ProfileSettingsWidget connections,
      @NonNull ProfileSettingsWidget deleteAccount, @NonNull ProfileSettingsWidget faqs,
      @NonNull ProfileSettingsWidget help, @NonNull View line00, @NonNull View line000,
      @NonNull View line001, @NonNull View line002, @NonNull View line01, @NonNull View line02,
      @NonNull View line03, @NonNull View line04, @NonNull View line05, @NonNull View line06,
      @NonNull View line07, @NonNull ImageView logout,
      @NonNull ProfileSettingsWidget matchHistory,
      @NonNull ProfileSettingsWidget membershipCard, @NonNull TextView performanceTitle,
      @NonNull ProfileSettingsWidget personalDetails, @NonNull TextView playingInLeagues,
      @NonNull ProfileSettingsWidget privacyStatement, @NonNull TextView profTitle,
      @NonNull RecyclerView profileList, @NonNull TextView profileTitle,
      @NonNull ProfileSettingsWidget rulesAndRegulation,
      @NonNull ProfileSettingsWidget scoringFormat, @NonNull ImageView settings,
      @NonNull ProfileSettingsWidget signOut,
      @NonNull ProfileSettingsWidget tennisEtiquette,
      @NonNull ProfileSettingsWidget termsServices,
      @NonNull ConstraintLayout toolbar) {
    // Each assignment copies a parameter to the field of the same name; the fields are final, so
    // the set of views is fixed for the binding's life.
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.connectionRequest = connectionRequest;
    this.connections = connections;
    this.deleteAccount = deleteAccount;
    this.faqs = faqs;
    this.help = help;
    this.line00 = line00;
    this.line000 = line000;
    this.line001 = line001;
    this.line002 = line002;
    this.line01 = line01;
    this.line02 = line02;
    this.line03 = line03;
    this.line04 = line04;
    this.line05 = line05;
    this.line06 = line06;
    this.line07 = line07;
    this.logout = logout;
    this.matchHistory = matchHistory;
    this.membershipCard = membershipCard;
    this.performanceTitle = performanceTitle;
    this.personalDetails = personalDetails;
    this.playingInLeagues = playingInLeagues;
    this.privacyStatement = privacyStatement;
    this.profTitle = profTitle;
    this.profileList = profileList;
    this.profileTitle = profileTitle;
    this.rulesAndRegulation = rulesAndRegulation;
    this.scoringFormat = scoringFormat;
    this.settings = settings;
    this.signOut = signOut;
    this.tennisEtiquette = tennisEtiquette;
    this.termsServices = termsServices;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind received, already typed as a ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself; when parent
    // is non-null it is still used to create matching layout params for that root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Adding happens here only when the caller asks, so a caller that attaches the root some other
    // way passes false; a view that already has a parent cannot be added again.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before every lookup so that after a break it names the view that was not
      // found. The order of these steps decides which id is reported when several are absent.
      // Example: if both helpWidget and line00 are absent, helpWidget is looked up first and is
      // the one named.
      id = R.id.aboutTitleTxtV;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.connectionRequestWidget;
      ProfileSettingsWidget connectionRequest = ViewBindings.findChildViewById(rootView, id);
      if (connectionRequest == null) {
        break missingId;
      }

      id = R.id.connectionsWidget;
      ProfileSettingsWidget connections = ViewBindings.findChildViewById(rootView, id);
      if (connections == null) {
        break missingId;
      }

      id = R.id.deleteAccountWidget;
      ProfileSettingsWidget deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case, as in faqs_widget here, while every field
      // name is camelCase, so search the layout by id name, not by field name.
      id = R.id.faqs_widget;
      ProfileSettingsWidget faqs = ViewBindings.findChildViewById(rootView, id);
      if (faqs == null) {
        break missingId;
      }

      id = R.id.helpWidget;
      ProfileSettingsWidget help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The eleven line views are typed as plain View, so any view carrying these ids passes; only
      // their presence is checked.
      id = R.id.line00;
      View line00 = ViewBindings.findChildViewById(rootView, id);
      if (line00 == null) {
        break missingId;
      }

      id = R.id.line000;
      View line000 = ViewBindings.findChildViewById(rootView, id);
      if (line000 == null) {
        break missingId;
      }

      id = R.id.line001;
      View line001 = ViewBindings.findChildViewById(rootView, id);
      if (line001 == null) {
        break missingId;
      }

      id = R.id.line002;
      View line002 = ViewBindings.findChildViewById(rootView, id);
      if (line002 == null) {
        break missingId;
      }

      id = R.id.line01;
      View line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }

      id = R.id.line02;
      View line02 = ViewBindings.findChildViewById(rootView, id);
      if (line02 == null) {
        break missingId;
      }

      id = R.id.line03;
      View line03 = ViewBindings.findChildViewById(rootView, id);
      if (line03 == null) {
        break missingId;
      }

      id = R.id.line04;
      View line04 = ViewBindings.findChildViewById(rootView, id);
      if (line04 == null) {
        break missingId;
      }

      id = R.id.line05;
      View line05 = ViewBindings.findChildViewById(rootView, id);
      if (line05 == null) {
        break missingId;
      }

      id = R.id.line06;
      View line06 = ViewBindings.findChildViewById(rootView, id);
      if (line06 == null) {
        break missingId;
      }

      id = R.id.line07;
      View line07 = ViewBindings.findChildViewById(rootView, id);
      if (line07 == null) {
        break missingId;
      }

      // For typed lookups such as this ImageView, the generic result is cast at the assignment, so
      // a view with this id but of another class throws ClassCastException instead of breaking out
      // of the block.
      id = R.id.logoutIv;
      ImageView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.matchHistoryWidget;
      ProfileSettingsWidget matchHistory = ViewBindings.findChildViewById(rootView, id);
      if (matchHistory == null) {
        break missingId;
      }

      id = R.id.membershipCardWidget;
      ProfileSettingsWidget membershipCard = ViewBindings.findChildViewById(rootView, id);
      if (membershipCard == null) {
        break missingId;
      }

      id = R.id.performanceTitleTxtV;
      TextView performanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (performanceTitle == null) {
        break missingId;
      }

      id = R.id.personalDetailsWidget;
      ProfileSettingsWidget personalDetails = ViewBindings.findChildViewById(rootView, id);
      if (personalDetails == null) {
        break missingId;
      }

      id = R.id.playing_in_leagues;
      TextView playingInLeagues = ViewBindings.findChildViewById(rootView, id);
      if (playingInLeagues == null) {
        break missingId;
      }

      id = R.id.privacyStatementWidget;
      ProfileSettingsWidget privacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatement == null) {
        break missingId;
      }

      id = R.id.profTitleTv;
      TextView profTitle = ViewBindings.findChildViewById(rootView, id);
      if (profTitle == null) {
        break missingId;
      }

      // The RecyclerView is stored as found; this class sets no adapter or layout manager on it.
      id = R.id.profileRv;
      RecyclerView profileList = ViewBindings.findChildViewById(rootView, id);
      if (profileList == null) {
        break missingId;
      }

      id = R.id.profileTitleTxtV;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.rules_and_regulation_widget;
      ProfileSettingsWidget rulesAndRegulation = ViewBindings.findChildViewById(rootView, id);
      if (rulesAndRegulation == null) {
        break missingId;
      }

      id = R.id.scoring_format_widget;
      ProfileSettingsWidget scoringFormat = ViewBindings.findChildViewById(rootView, id);
      if (scoringFormat == null) {
        break missingId;
      }

      id = R.id.settingsIv;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.signOutWidget;
      ProfileSettingsWidget signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.tennis_etiquette_widget;
      ProfileSettingsWidget tennisEtiquette = ViewBindings.findChildViewById(rootView, id);
      if (tennisEtiquette == null) {
        break missingId;
      }

      id = R.id.termsServicesWidget;
      ProfileSettingsWidget termsServices = ViewBindings.findChildViewById(rootView, id);
      if (termsServices == null) {
        break missingId;
      }

      // This is the last lookup. The nested ConstraintLayout found here is a separate view from
      // the root, which is cast on its own below.
      id = R.id.toolbarLayout;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded. The root is cast here, so a root that
      // is not a ConstraintLayout throws ClassCastException even though every child was found.
      return new ProfileBinding((ConstraintLayout) rootView, aboutTitle, connectionRequest,
          connections, deleteAccount, faqs, help, line00, line000, line001, line002, line01, line02,
          line03, line04, line05, line06, line07, logout, matchHistory, membershipCard,
          performanceTitle, personalDetails, playingInLeagues, privacyStatement, profTitle,
          profileList, profileTitle, rulesAndRegulation, scoringFormat, settings, signOut,
          tennisEtiquette, termsServices, toolbar);
    }
    // Reached only by a break. getResourceName gives the full resource name of the failing id, and
    // the NullPointerException carries it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
