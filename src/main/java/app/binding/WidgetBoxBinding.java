/*
 * Binds the widget_box layout, which is inflated straight into a parent the caller supplies. The
 * two-argument inflate adds the layout's children under parent and then binds from parent itself.
 * bind finds eighteen children, among them six Guidelines, a RecyclerView and an include wrapped
 * as BoxScoreBinding, and throws at the first absent id. rootView is typed as View and is never
 * cast, so any view passed to bind serves as the search root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class WidgetBoxBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind, rather than a view
   * this class created.
   */
  private final View rootView;

  public final TextView boxDrawTv;

  /**
   * Guidelines are required like any other child, so removing one from the layout makes bind throw
   * even though a Guideline draws nothing.
   */
  public final Guideline boxGuideline;

  public final Guideline boxGuideline1;

  public final Guideline boxGuideline2;

  public final Guideline boxGuideline3;

  public final Guideline boxGuideline4;

  public final Guideline boxGuidelinetbc;

  public final TextView boxLoseTv;

  public final TextView boxName;

  public final TextView boxPlayedTv;

  public final TextView boxPointsTtv;

  public final TextView boxTbcTv;

  public final TextView boxWinTv;

  public final RecyclerView playersRv;

  public final TextView resultsTv;

  /**
   * This is a nested binding for the include at R.id.standing_titles_lta; reach its children
   * through this object.
   */
  public final BoxScoreBinding standingTitlesLta;

  /**
   * This title block is kept as a raw ConstraintLayout, unlike standingTitlesLta, which is wrapped
   * in a binding.
   */
  public final ConstraintLayout standingTitlesOthers;

  public final TextView textView;

  private WidgetBoxBinding(View rootView, TextView boxDrawTv,
      Guideline boxGuideline, Guideline boxGuideline1,
      Guideline boxGuideline2, Guideline boxGuideline3,
      Guideline boxGuideline4, Guideline boxGuidelinetbc,
      TextView boxLoseTv, TextView boxName, TextView boxPlayedTv,
      TextView boxPointsTtv, TextView boxTbcTv, TextView boxWinTv,
      RecyclerView playersRv, TextView resultsTv,
      BoxScoreBinding standingTitlesLta, ConstraintLayout standingTitlesOthers,
      TextView textView) {
    this.rootView = rootView;
    this.boxDrawTv = boxDrawTv;
    this.boxGuideline = boxGuideline;
    this.boxGuideline1 = boxGuideline1;
    this.boxGuideline2 = boxGuideline2;
    this.boxGuideline3 = boxGuideline3;
    this.boxGuideline4 = boxGuideline4;
    this.boxGuidelinetbc = boxGuidelinetbc;
    this.boxLoseTv = boxLoseTv;
    this.boxName = boxName;
    this.boxPlayedTv = boxPlayedTv;
    this.boxPointsTtv = boxPointsTtv;
    this.boxTbcTv = boxTbcTv;
    this.boxWinTv = boxWinTv;
    this.playersRv = playersRv;
    this.resultsTv = resultsTv;
    this.standingTitlesLta = standingTitlesLta;
    this.standingTitlesOthers = standingTitlesOthers;
    this.textView = textView;
  }

  public static WidgetBoxBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Null is rejected before inflating, with a NullPointerException whose message is just
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null, so
    // calling this twice on one parent adds the children twice.
    inflater.inflate(R.layout.widget_box, parent);
    // Binding from parent rather than from an inflated root means the lookups search every
    // descendant of parent, including views it held before this call.
    return bind(parent);
  }

  public static WidgetBoxBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The eighteen lookups run in the fixed order below, so a layout missing both boxName and
    // textView reports only boxName.
    missingId: {
      id = R.id.boxDrawTv;
      TextView boxDrawTv = ViewBindings.findChildViewById(rootView, id);
      if (boxDrawTv == null) {
        break missingId;
      }

      id = R.id.boxGuideline;
      Guideline boxGuideline = ViewBindings.findChildViewById(rootView, id);
      if (boxGuideline == null) {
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

      id = R.id.boxGuidelinetbc;
      Guideline boxGuidelinetbc = ViewBindings.findChildViewById(rootView, id);
      if (boxGuidelinetbc == null) {
        break missingId;
      }

      id = R.id.boxLoseTv;
      TextView boxLoseTv = ViewBindings.findChildViewById(rootView, id);
      if (boxLoseTv == null) {
        break missingId;
      }

      id = R.id.boxName;
      TextView boxName = ViewBindings.findChildViewById(rootView, id);
      if (boxName == null) {
        break missingId;
      }

      id = R.id.boxPlayedTv;
      TextView boxPlayedTv = ViewBindings.findChildViewById(rootView, id);
      if (boxPlayedTv == null) {
        break missingId;
      }

      id = R.id.boxPointsTtv;
      TextView boxPointsTtv = ViewBindings.findChildViewById(rootView, id);
      if (boxPointsTtv == null) {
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

      // This id uses underscores while the field is camelCase, so an error for it names
      // standing_titles_lta.
      id = R.id.standing_titles_lta;
      View standingTitlesLta = ViewBindings.findChildViewById(rootView, id);
      if (standingTitlesLta == null) {
        break missingId;
      }
      // The include's own children are resolved here, before standing_titles_others and textView
      // are checked.
      BoxScoreBinding binding_standingTitlesLta = BoxScoreBinding.bind(standingTitlesLta);

      id = R.id.standing_titles_others;
      ConstraintLayout standingTitlesOthers = ViewBindings.findChildViewById(rootView, id);
      if (standingTitlesOthers == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // No cast is applied; rootView is stored as the plain View it was given.
      return new WidgetBoxBinding(rootView, boxDrawTv, boxGuideline, boxGuideline1, boxGuideline2,
          boxGuideline3, boxGuideline4, boxGuidelinetbc, boxLoseTv, boxName, boxPlayedTv,
          boxPointsTtv, boxTbcTv, boxWinTv, playersRv, resultsTv, binding_standingTitlesLta,
          standingTitlesOthers, textView);
    }
    // For example, if only R.id.boxTbcTv is absent, eleven lookups pass, id holds R.id.boxTbcTv at
    // the break, and the message ends with "id/boxTbcTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
