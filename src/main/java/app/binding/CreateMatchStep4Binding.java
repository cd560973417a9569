/*
 * Binds the views of the fourth create-match step layout to typed fields: six UserSettingWidget
 * views, three cards, several labels, a players RecyclerView and the create and update buttons.
 * inflate creates the layout against the parent without attaching, optionally adds it, then hands
 * the new root to bind. bind finds all seventeen required children in a fixed order and builds the
 * binding only when each is present, throwing with the first missing id's name otherwise. The root
 * must be a FrameLayout, since bind casts it when constructing the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.UserSettingWidget;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout {@code fragment_create_match_step_4}.
 */
public final class CreateMatchStep4Binding {
  /**
   * Typed as FrameLayout because bind casts the root it receives to that class; getRoot returns
   * this view.
   */
  private final FrameLayout rootView;

  public final UserSettingWidget cityFilter;

  public final UserSettingWidget clubFilter;

  /**
   * Typed as AppCompatButton, unlike the three update buttons, which are bound as plain TextView;
   * if the layout declares a different class for either, the assignment in bind fails with
   * ClassCastException.
   */
  public final AppCompatButton createGameButton;

  public final TextView filterLabel;

  public final CardView gameCard;

  public final UserSettingWidget gameDateFilter;

  public final CardView gameFilterCard;

  public final CardView gameInvitesCard;

  public final UserSettingWidget gameTypeFilter;

  public final UserSettingWidget genderFilter;

  public final TextView infoLabel;

  public final TextView playersLabel;

  public final RecyclerView playersRecyclerView;

  public final UserSettingWidget ratingRangeFilter;

  public final TextView updateGameButton;

  public final TextView updateGameFilterButton;

  public final TextView updateGameInviteButton;

  private CreateMatchStep4Binding(FrameLayout rootView,
      UserSettingWidget cityFilter, UserSettingWidget clubFilter,
      AppCompatButton createGameButton, TextView filterLabel,
      CardView gameCard, UserSettingWidget gameDateFilter,
      CardView gameFilterCard, CardView gameInvitesCard,
      UserSettingWidget gameTypeFilter, UserSettingWidget genderFilter,
      TextView infoLabel, TextView playersLabel,
      RecyclerView playersRecyclerView, UserSettingWidget ratingRangeFilter,
      TextView updateGameButton, TextView updateGameFilterButton,
      TextView updateGameInviteButton) {
    this.rootView = rootView;
    this.cityFilter = cityFilter;
    this.clubFilter = clubFilter;
    this.createGameButton = createGameButton;
    this.filterLabel = filterLabel;
    this.gameCard = gameCard;
    this.gameDateFilter = gameDateFilter;
    this.gameFilterCard = gameFilterCard;
    this.gameInvitesCard = gameInvitesCard;
    this.gameTypeFilter = gameTypeFilter;
    this.genderFilter = genderFilter;
    this.infoLabel = infoLabel;
    this.playersLabel = playersLabel;
    this.playersRecyclerView = playersRecyclerView;
    this.ratingRangeFilter = ratingRangeFilter;
    this.updateGameButton = updateGameButton;
    this.updateGameFilterButton = updateGameFilterButton;
    this.updateGameInviteButton = updateGameInviteButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static CreateMatchStep4Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_create_match_step_4, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that already holds these ids, not only one produced by inflate; lookups go by
   * id, so the order of views inside the layout does not affect the result.
   */
  public static CreateMatchStep4Binding bind(View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // id is updated before each lookup so that, on a break, it names the view that was not found.
    // Example: if gameCard is missing, the four views found before it are dropped, the views after
    // it are never searched, and the message carries gameCard's resource name.
    missingId: {
      id = R.id.cityUsw;
      UserSettingWidget cityFilter = ViewBindings.findChildViewById(rootView, id);
      if (cityFilter == null) {
        break missingId;
      }

      id = R.id.clubUsw;
      UserSettingWidget clubFilter = ViewBindings.findChildViewById(rootView, id);
      if (clubFilter == null) {
        break missingId;
      }

      id = R.id.createGameBtn;
      AppCompatButton createGameButton = ViewBindings.findChildViewById(rootView, id);
      if (createGameButton == null) {
        break missingId;
      }

      id = R.id.filterLabel;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      id = R.id.gameCard;
      CardView gameCard = ViewBindings.findChildViewById(rootView, id);
      if (gameCard == null) {
        break missingId;
      }

      id = R.id.gameDateUsw;
      UserSettingWidget gameDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (gameDateFilter == null) {
        break missingId;
      }

      id = R.id.gameFilterCard;
      CardView gameFilterCard = ViewBindings.findChildViewById(rootView, id);
      if (gameFilterCard == null) {
        break missingId;
      }

      id = R.id.gameInvitesCard;
      CardView gameInvitesCard = ViewBindings.findChildViewById(rootView, id);
      if (gameInvitesCard == null) {
        break missingId;
      }

      id = R.id.gameTypeUsw;
      UserSettingWidget gameTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeFilter == null) {
        break missingId;
      }

      id = R.id.genderUsw;
      UserSettingWidget genderFilter = ViewBindings.findChildViewById(rootView, id);
      if (genderFilter == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.playersLabel;
      TextView playersLabel = ViewBindings.findChildViewById(rootView, id);
      if (playersLabel == null) {
        break missingId;
      }

      id = R.id.playersRv;
      RecyclerView playersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playersRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratingRangeUsw;
      UserSettingWidget ratingRangeFilter = ViewBindings.findChildViewById(rootView, id);
      if (ratingRangeFilter == null) {
        break missingId;
      }

      id = R.id.updateGameBtn;
      TextView updateGameButton = ViewBindings.findChildViewById(rootView, id);
      if (updateGameButton == null) {
        break missingId;
      }

      id = R.id.updateGameFilterBtn;
      TextView updateGameFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (updateGameFilterButton == null) {
        break missingId;
      }

      id = R.id.updateGameInviteBtn;
      TextView updateGameInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (updateGameInviteButton == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new CreateMatchStep4Binding((FrameLayout) rootView, cityFilter, clubFilter,
          createGameButton, filterLabel, gameCard, gameDateFilter, gameFilterCard, gameInvitesCard,
          gameTypeFilter, genderFilter, infoLabel, playersLabel, playersRecyclerView,
          ratingRangeFilter, updateGameButton, updateGameFilterButton, updateGameInviteButton);
    }
    // getResourceName converts the int id to its qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
