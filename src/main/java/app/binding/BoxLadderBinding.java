/*
 * Finds the views of the widget_box_ladder layout by id and holds them in typed public fields, so
 * callers reach each view without their own lookups. inflate adds the layout's views into a parent
 * the caller supplies, then calls bind on that same parent, so the parent is the root that every
 * lookup searches under. bind checks each id in a fixed order and builds the object only when
 * every one is found. The first absent view ends the search and becomes a NullPointerException
 * that names its id. One field, standingTitles, is a further binding built from a nested view
 * rather than a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class BoxLadderBinding {
  /**
   * The view every lookup searched under. After inflate this is the caller's parent, not a view
   * created from the layout.
   */
  private final View rootView;

  public final TextView boxDrawTv;

  public final Guideline boxGuideline1;

  public final Guideline boxGuideline2;

  public final Guideline boxGuideline3;

  public final Guideline boxGuideline4;

  public final Guideline boxGuideline5;

  public final Guideline boxGuidelineTbc;

  public final TextView boxLoseTv;

  public final TextView boxNameTv;

  public final TextView boxPlayedTv;

  public final TextView boxTbcTv;

  public final TextView boxWinTv;

  public final TextView createGameTv;

  public final RecyclerView playersRv;

  public final TextView resultsTv;

  public final ConstraintLayout showMoreLayout;

  /**
   * Built from the view with id standing_titles_lta, giving typed access to that view's own
   * children.
   */
  public final BoxGuidelinesBinding standingTitles;

  public final ConstraintLayout standingTitlesOthers;

  /**
   * Bound from the view whose id is textView2.
   */
  public final TextView extraTv;

  /**
   * Receives the views in the same order that bind looks them up. Because it is private, bind is
   * the only way to get an instance.
   */
  private BoxLadderBinding(View rootView, TextView boxDrawTv, Guideline boxGuideline1,
      Guideline boxGuideline2, Guideline boxGuideline3, Guideline boxGuideline4,
      Guideline boxGuideline5, Guideline boxGuidelineTbc, TextView boxLoseTv, TextView boxNameTv,
      TextView boxPlayedTv, TextView boxTbcTv, TextView boxWinTv, TextView createGameTv,
      RecyclerView playersRv, TextView resultsTv, ConstraintLayout showMoreLayout,
      BoxGuidelinesBinding standingTitles, ConstraintLayout standingTitlesOthers,
      TextView extraTv) {
    this.rootView = rootView;
    this.boxDrawTv = boxDrawTv;
    this.boxGuideline1 = boxGuideline1;
    this.boxGuideline2 = boxGuideline2;
    this.boxGuideline3 = boxGuideline3;
    this.boxGuideline4 = boxGuideline4;
    this.boxGuideline5 = boxGuideline5;
    this.boxGuidelineTbc = boxGuidelineTbc;
    this.boxLoseTv = boxLoseTv;
    this.boxNameTv = boxNameTv;
    this.boxPlayedTv = boxPlayedTv;
    this.boxTbcTv = boxTbcTv;
    this.boxWinTv = boxWinTv;
    this.createGameTv = createGameTv;
    this.playersRv = playersRv;
    this.resultsTv = resultsTv;
    this.showMoreLayout = showMoreLayout;
    this.standingTitles = standingTitles;
    this.standingTitlesOthers = standingTitlesOthers;
    this.extraTv = extraTv;
  }

  public static BoxLadderBinding bind(View rootView) {
    // Assigned just before each lookup, so when a break leaves the block it still holds the id
    // that failed.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.boxDrawTv;
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // when no child matches or rootView has no children, and with duplicate ids the first child
      // in child order wins.
      TextView boxDrawTv = ViewBindings.findChildViewById(rootView, id);
      if (boxDrawTv == null) {
        break missingId;
      }

      id = R.id.boxGuideline1;
      Guideline boxGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline1 == null) {
        break missingId;
      }

      id = R.id.boxGuideline2;
      Guideline boxGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline2 == null) {
        break missingId;
      }

      id = R.id.boxGuideline3;
      Guideline boxGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline3 == null) {
        break missingId;
      }

      id = R.id.boxGuideline4;
      Guideline boxGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline4 == null) {
        break missingId;
      }

      id = R.id.boxGuideline5;
      Guideline boxGuideline5 = ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline5 == null) {
        break missingId;
      }

      id = R.id.boxGuidelineTbc;
      Guideline boxGuidelineTbc = ViewBindings.findChildViewById(rootView, id);
      if (boxGuidelineTbc == null) {
        break missingId;
      }

      id = R.id.boxLoseTv;
      TextView boxLoseTv = ViewBindings.findChildViewById(rootView, id);
      if (boxLoseTv == null) {
        break missingId;
      }

      id = R.id.boxNameTv;
      TextView boxNameTv = ViewBindings.findChildViewById(rootView, id);
      if (boxNameTv == null) {
        break missingId;
      }

      id = R.id.boxPlayedTv;
      TextView boxPlayedTv = ViewBindings.findChildViewById(rootView, id);
      if (boxPlayedTv == null) {
        break missingId;
      }

      id = R.id.boxTbcTv;
      TextView boxTbcTv = ViewBindings.findChildViewById(rootView, id);
      if (boxTbcTv == null) {
        break missingId;
      }

      id = R.id.boxWinTv;
      TextView boxWinTv = ViewBindings.findChildViewById(rootView, id);
      if (boxWinTv == null) {
        break missingId;
      }

      id = R.id.createGameTv;
      TextView createGameTv = ViewBindings.findChildViewById(rootView, id);
      if (createGameTv == null) {
        break missingId;
      }

      id = R.id.playersRv;
      RecyclerView playersRv = ViewBindings.findChildViewById(rootView, id);
      if (playersRv == null) {
        break missingId;
      }

      id = R.id.resultsTv;
      TextView resultsTv = ViewBindings.findChildViewById(rootView, id);
      if (resultsTv == null) {
        break missingId;
      }

      id = R.id.showMoreLayout;
      ConstraintLayout showMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLayout == null) {
        break missingId;
      }

      id = R.id.standing_titles_lta;
      View standingTitles = ViewBindings.findChildViewById(rootView, id);
      if (standingTitles == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so anything
      // BoxGuidelinesBinding.bind throws is raised before the remaining ids are checked.
      BoxGuidelinesBinding binding_standingTitles = BoxGuidelinesBinding.bind(standingTitles);

      id = R.id.standing_titles_others;
      ConstraintLayout standingTitlesOthers = ViewBindings.findChildViewById(rootView, id);
      if (standingTitlesOthers == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView extraTv = ViewBindings.findChildViewById(rootView, id);
      if (extraTv == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new BoxLadderBinding(rootView, boxDrawTv, boxGuideline1, boxGuideline2,
          boxGuideline3, boxGuideline4, boxGuideline5, boxGuidelineTbc, boxLoseTv, boxNameTv,
          boxPlayedTv, boxTbcTv, boxWinTv, createGameTv, playersRv, resultsTv, showMoreLayout,
          binding_standingTitles, standingTitlesOthers, extraTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing boxGuideline3 gives a message ending in
    // id/boxGuideline3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BoxLadderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent is rejected at once with the message "parent", instead of failing later inside
    // the inflater or bind.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // Inflates into the parent and binds its children.
    inflater.inflate(R.layout.widget_box_ladder, root);
    // bind is given the parent, not an inflated child, which lets the lookups reach the views just
    // added. Views the parent already held with the same ids can match first.
    return BoxLadderBinding.bind(root);
  }
}
