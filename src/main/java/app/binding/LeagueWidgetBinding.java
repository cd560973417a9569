/*
 * Binds the league widget's ten required child views into one holder: poster, name, sport, status,
 * participant count and icon, competition icon, and the left and right type icons with their vs
 * text. inflate adds the widget layout directly into a non-null parent and binds against that
 * parent, so the parent is the root. bind looks the ten ids up in declaration order and throws on
 * the first one it cannot find, naming it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class LeagueWidgetBinding {
  /**
   * Holds the view that bind was given; after inflate this is the parent passed in, not a
   * separately inflated root.
   */
  private final View rootView;

  public final ImageView leagueCompetitionIconIv;

  public final TextView leagueNameTv;

  public final TextView leagueParticipantsCountTv;

  public final ImageView leagueParticipantsIconIv;

  public final ImageView leaguePosterIv;

  public final TextView leagueSportTv;

  public final TextView leagueStatusTv;

  public final ImageView leagueTypeLeftIconIv;

  public final ImageView leagueTypeRightIconIv;

  public final TextView leagueTypeVsTv;

  private LeagueWidgetBinding(View rootView, ImageView leagueCompetitionIconIv,
      TextView leagueNameTv, TextView leagueParticipantsCountTv, ImageView leagueParticipantsIconIv,
      ImageView leaguePosterIv, TextView leagueSportTv, TextView leagueStatusTv,
      ImageView leagueTypeLeftIconIv, ImageView leagueTypeRightIconIv, TextView leagueTypeVsTv) {
    this.rootView = rootView;
    this.leagueCompetitionIconIv = leagueCompetitionIconIv;
    this.leagueNameTv = leagueNameTv;
    this.leagueParticipantsCountTv = leagueParticipantsCountTv;
    this.leagueParticipantsIconIv = leagueParticipantsIconIv;
    this.leaguePosterIv = leaguePosterIv;
    this.leagueSportTv = leagueSportTv;
    this.leagueStatusTv = leagueStatusTv;
    this.leagueTypeLeftIconIv = leagueTypeLeftIconIv;
    this.leagueTypeRightIconIv = leagueTypeRightIconIv;
    this.leagueTypeVsTv = leagueTypeVsTv;
  }

  public static LeagueWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front, because the inflated content has nowhere else to go and
    // bind needs parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, this inflate call attaches the inflated views to
    // parent immediately.
    inflater.inflate(R.layout.widget_league, parent);
    return bind(parent);
  }

  public static LeagueWidgetBinding bind(View rootView) {
    // id is reassigned before every lookup, so a break leaves it naming the missing view. For
    // example, if leagueSportTv is absent, the five earlier views were found and the exception
    // reports leagueSportTv's resource name.
    int id;
    missingId: {
      id = R.id.leagueCompetitionIconIv;
      ImageView leagueCompetitionIconIv = ViewBindings.findChildViewById(rootView, id);
      if (leagueCompetitionIconIv == null) {
        break missingId;
      }

      id = R.id.leagueNameTv;
      TextView leagueNameTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueNameTv == null) {
        break missingId;
      }

      id = R.id.leagueParticipantsCountTv;
      TextView leagueParticipantsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueParticipantsCountTv == null) {
        break missingId;
      }

      id = R.id.leagueParticipantsIconIv;
      ImageView leagueParticipantsIconIv = ViewBindings.findChildViewById(rootView, id);
      if (leagueParticipantsIconIv == null) {
        break missingId;
      }

      id = R.id.leaguePosterIv;
      ImageView leaguePosterIv = ViewBindings.findChildViewById(rootView, id);
      if (leaguePosterIv == null) {
        break missingId;
      }

      id = R.id.leagueSportTv;
      TextView leagueSportTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueSportTv == null) {
        break missingId;
      }

      id = R.id.leagueStatusTv;
      TextView leagueStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueStatusTv == null) {
        break missingId;
      }

      id = R.id.leagueTypeLeftIconIv;
      ImageView leagueTypeLeftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (leagueTypeLeftIconIv == null) {
        break missingId;
      }

      id = R.id.leagueTypeRightIconIv;
      ImageView leagueTypeRightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (leagueTypeRightIconIv == null) {
        break missingId;
      }

      id = R.id.leagueTypeVsTv;
      TextView leagueTypeVsTv = ViewBindings.findChildViewById(rootView, id);
      if (leagueTypeVsTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups return non-null, so every public field of the result is
      // non-null.
      return new LeagueWidgetBinding(rootView, leagueCompetitionIconIv, leagueNameTv,
          leagueParticipantsCountTv, leagueParticipantsIconIv, leaguePosterIv, leagueSportTv,
          leagueStatusTv, leagueTypeLeftIconIv, leagueTypeRightIconIv, leagueTypeVsTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
