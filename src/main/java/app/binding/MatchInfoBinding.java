/*
 * Wraps a match-info view hierarchy in typed fields: four TextViews, one ImageView and a
 * LinearLayout. Only bind is offered, so the caller supplies an already inflated root, which must
 * be a ConstraintLayout. bind finds the six children in a fixed order and throws with the resource
 * name of the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a match's general info views.
 */
public final class MatchInfoBinding {
  private final ConstraintLayout rootView;

  public final TextView changeGeneralInfo;

  public final TextView clubName;

  public final TextView competitionName;

  public final TextView dateTime;

  public final ImageView dateImage;

  public final LinearLayout namesLayout;

  private MatchInfoBinding(ConstraintLayout rootView,
      TextView changeGeneralInfo, TextView clubName,
      TextView competitionName, TextView dateTime, ImageView dateImage,
      LinearLayout namesLayout) {
    this.rootView = rootView;
    this.changeGeneralInfo = changeGeneralInfo;
    this.clubName = clubName;
    this.competitionName = competitionName;
    this.dateTime = dateTime;
    this.dateImage = dateImage;
    this.namesLayout = namesLayout;
  }

  public static MatchInfoBinding bind(View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // Setting id before each lookup leaves it on the failing view: with img_date missing, the
    // message names img_date and ll_names is never searched.
    missingId: {
      id = R.id.change_general_info;
      TextView changeGeneralInfo = ViewBindings.findChildViewById(rootView, id);
      if (changeGeneralInfo == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.competition_name;
      TextView competitionName = ViewBindings.findChildViewById(rootView, id);
      if (competitionName == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.img_date;
      ImageView dateImage = ViewBindings.findChildViewById(rootView, id);
      if (dateImage == null) {
        break missingId;
      }

      id = R.id.ll_names;
      LinearLayout namesLayout = ViewBindings.findChildViewById(rootView, id);
      if (namesLayout == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces as ClassCastException only once all
      // six children were found.
      return new MatchInfoBinding((ConstraintLayout) rootView, changeGeneralInfo, clubName,
          competitionName, dateTime, dateImage, namesLayout);
    }
    // Resolves the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
