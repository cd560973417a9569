/*
 * Binds the players filter screen: a FrameLayout root holding apply and clear controls, a filter
 * widget, three sport toggle buttons with their header, and a toolbar. The one-argument inflate
 * forwards to the three-argument one with no parent. That overload inflates unattached, adds the
 * root to the parent only when asked, and calls bind, which looks up the eight children by id in a
 * fixed order. The first missing id stops the lookups and is reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.match.PlayersFilterWidget;
import com.quadevik.presentation.widgets.toolbar.ToolbarView;

import androidx.viewbinding.ViewBindings;

public final class PlayersFilterBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton applyBtn;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final PlayersFilterWidget playersFilterWidget;

  /**
   * sportAllBtn, sportPadelBtn and sportTennisBtn are independent ToggleButton references; nothing
   * here links their checked states.
   */
  @NonNull
  public final ToggleButton sportAllBtn;

  @NonNull
  public final TextView sportHeader;

  @NonNull
  public final ToggleButton sportPadelBtn;

  @NonNull
  public final ToggleButton sportTennisBtn;

  /**
   * A custom toolbar type that is cast directly, so the view with id toolbarView in the layout
   * must be of this class.
   */
  @NonNull
  public final ToolbarView toolbarView;

  private PlayersFilterBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton applyBtn,
      @NonNull TextView clearBtn, @NonNull PlayersFilterWidget playersFilterWidget,
      @NonNull ToggleButton sportAllBtn, @NonNull TextView sportHeader,
      @NonNull ToggleButton sportPadelBtn, @NonNull ToggleButton sportTennisBtn,
      @NonNull ToolbarView toolbarView) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.clearBtn = clearBtn;
    this.playersFilterWidget = playersFilterWidget;
    this.sportAllBtn = sportAllBtn;
    this.sportHeader = sportHeader;
    this.sportPadelBtn = sportPadelBtn;
    this.sportTennisBtn = sportTennisBtn;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayersFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the combination in which a null parent never
    // reaches addView.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is then called on it; with false,
   * the parent may be null and is used only for the inflated root's layout parameters.
   */
  @NonNull
  public static PlayersFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_players_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayersFilterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a missing sportPadelBtn, for example, leaves id at
    // R.id.sportPadelBtn, skips the tennis and toolbar lookups, and leads to the exception below.
    int id;
    missingId: {
      id = R.id.applyBtn;
      AppCompatButton applyBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      TextView clearBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.playersFilterWidget;
      PlayersFilterWidget playersFilterWidget = (PlayersFilterWidget) ViewBindings.findChildViewById(rootView, id);
      if (playersFilterWidget == null) {
        break missingId;
      }

      id = R.id.sportAllBtn;
      ToggleButton sportAllBtn = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (sportAllBtn == null) {
        break missingId;
      }

      id = R.id.sportHeader;
      TextView sportHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sportHeader == null) {
        break missingId;
      }

      id = R.id.sportPadelBtn;
      ToggleButton sportPadelBtn = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (sportPadelBtn == null) {
        break missingId;
      }

      id = R.id.sportTennisBtn;
      ToggleButton sportTennisBtn = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (sportTennisBtn == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root cast happens last, after all eight children are found, so a root that is not a
      // FrameLayout fails with ClassCastException rather than the missing-view message.
      return new PlayersFilterBinding((FrameLayout) rootView, applyBtn, clearBtn,
          playersFilterWidget, sportAllBtn, sportHeader, sportPadelBtn, sportTennisBtn,
          toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
