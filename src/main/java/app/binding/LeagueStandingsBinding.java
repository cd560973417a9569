/*
 * Binds a screen whose LinearLayout root holds image views, text views, six Guidelines, two
 * ConstraintLayouts, a recycler view and one included layout. The one-argument inflate delegates
 * to the three-argument form with no parent. That form inflates detached, attaches on request and
 * passes the new root to bind. bind walks eighteen child ids in a fixed order, wraps one included
 * view in a nested BoxGuidelinesBinding and reuses the root as leagueStandingsContainer. The first
 * id not found ends binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class LeagueStandingsBinding {
  /**
   * Returned by getRoot, and the same object as leagueStandingsContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrowIv;

  @NonNull
  public final TextView boxDrawTv;

  /**
   * Guidelines are looked up like any other child and must be present. A layout that drops any of
   * the six guideline ids stops bind with that id.
   */
  @NonNull
  public final Guideline boxGuideline1;

  @NonNull
  public final Guideline boxGuideline2;

  @NonNull
  public final Guideline boxGuideline3;

  @NonNull
  public final Guideline boxGuideline4;

  @NonNull
  public final Guideline boxGuideline5;

  @NonNull
  public final Guideline boxGuidelinetbc;

  @NonNull
  public final TextView boxLoseTv;

  @NonNull
  public final TextView boxPlayedTv;

  @NonNull
  public final TextView boxTbcTv;

  @NonNull
  public final TextView boxWinTv;

  /**
   * Nested binding built from the child with id league_standings_titles_lta_layout. The field name
   * differs from the id, so search the layout by that id when editing.
   */
  @NonNull
  public final BoxGuidelinesBinding ltaTitles;

  /**
   * Found by league_standings_titles_others_layout and kept as a plain ConstraintLayout, unlike
   * ltaTitles, which is wrapped in its own binding.
   */
  @NonNull
  public final ConstraintLayout othersTitles;

  @NonNull
  public final LinearLayout leagueStandingsContainer;

  @NonNull
  public final RecyclerView playersRv;

  @NonNull
  public final ImageView resultsIv;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitleTv;

  /**
   * Parameter order differs from field order: leagueStandingsContainer comes after playersRv and
   * resultsIv. Positional arguments in bind must follow this list, not the field declarations.
   */
  private LeagueStandingsBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView backArrowIv, @NonNull final TextView boxDrawTv,
      @NonNull final Guideline boxGuideline1, @NonNull final Guideline boxGuideline2,
      @NonNull final Guideline boxGuideline3, @NonNull final Guideline boxGuideline4,
      @NonNull final Guideline boxGuideline5, @NonNull final Guideline boxGuidelinetbc,
      @NonNull final TextView boxLoseTv, @NonNull final TextView boxPlayedTv,
      @NonNull final TextView boxTbcTv, @NonNull final TextView boxWinTv,
      @NonNull final BoxGuidelinesBinding ltaTitles,
      @NonNull final ConstraintLayout othersTitles,
      @NonNull final RecyclerView playersRv, @NonNull final ImageView resultsIv,
      @NonNull final LinearLayout leagueStandingsContainer,
      @NonNull final ConstraintLayout toolbarLayout, @NonNull final TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.backArrowIv = backArrowIv;
    this.boxDrawTv = boxDrawTv;
    this.boxGuideline1 = boxGuideline1;
    this.boxGuideline2 = boxGuideline2;
    this.boxGuideline3 = boxGuideline3;
    this.boxGuideline4 = boxGuideline4;
    this.boxGuideline5 = boxGuideline5;
    this.boxGuidelinetbc = boxGuidelinetbc;
    this.boxLoseTv = boxLoseTv;
    this.boxPlayedTv = boxPlayedTv;
    this.boxTbcTv = boxTbcTv;
    this.boxWinTv = boxWinTv;
    this.ltaTitles = ltaTitles;
    this.othersTitles = othersTitles;
    this.leagueStandingsContainer = leagueStandingsContainer;
    this.playersRv = playersRv;
    this.resultsIv = resultsIv;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and is not
    // attached, and the three-argument form never dereferences parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If a parent is given, it only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_league_standings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueStandingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.backArrowIv;
      ImageView backArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (backArrowIv == null) {
        break missingId;
      }

      id = R.id.boxDrawTv;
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

      id = R.id.league_standings_titles_lta_layout;
      View ltaTitles = ViewBindings.findChildViewById(rootView, id);
      if (ltaTitles == null) {
        break missingId;
      }
      // The included view goes straight to BoxGuidelinesBinding.bind. Anything that call throws
      // propagates unchanged, before othersTitles and the remaining ids are checked.
      BoxGuidelinesBinding binding_ltaTitles = BoxGuidelinesBinding.bind(ltaTitles);

      id = R.id.league_standings_titles_others_layout;
      ConstraintLayout othersTitles = ViewBindings.findChildViewById(rootView, id);
      if (othersTitles == null) {
        break missingId;
      }

      id = R.id.playersRv;
      RecyclerView playersRv = ViewBindings.findChildViewById(rootView, id);
      if (playersRv == null) {
        break missingId;
      }

      id = R.id.resultsIv;
      ImageView resultsIv = ViewBindings.findChildViewById(rootView, id);
      if (resultsIv == null) {
        break missingId;
      }

      // This root cast has no lookup and no id change, and sits between resultsIv and
      // toolbarLayout. A root that is not a LinearLayout throws ClassCastException here, after the
      // first sixteen lookups have succeeded.
      LinearLayout leagueStandingsContainer = (LinearLayout) rootView;

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The cast root comes first, and the nested binding is passed in place of the raw included
      // view, matching the constructor's parameter list.
      return new LeagueStandingsBinding((LinearLayout) rootView, backArrowIv, boxDrawTv,
          boxGuideline1, boxGuideline2, boxGuideline3, boxGuideline4, boxGuideline5,
          boxGuidelinetbc, boxLoseTv, boxPlayedTv, boxTbcTv, boxWinTv, binding_ltaTitles,
          othersTitles, playersRv, resultsIv, leagueStandingsContainer, toolbarLayout,
          toolbarTitleTv);
    }
    // For example, if every view up to boxGuideline5 is found but boxGuidelinetbc is not, id
    // equals R.id.boxGuidelinetbc and none of the later ids are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
