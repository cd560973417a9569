/*
 * Binds the first create-match step layout. inflate builds the view tree from
 * R.layout.fragment_create_match_step_1, adds it to parent only when asked, and hands the root to
 * bind. bind finds six required child views by id and wraps them, with the root FrameLayout, in an
 * immutable holder. Callers use the public final fields for the children and getRoot for the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.match.choosedate.ChooseDateWidget;
import com.quadevik.presentation.widgets.toggle.ToggleButtonWidget;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is assigned once in the constructor, and the constructor is private, so a holder can
 * only come from bind with every view present.
 */
public final class CreateMatchStep1Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChooseDateWidget chooseDate;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView sportHeader;

  @NonNull
  public final ToggleButtonWidget sportToggle;

  @NonNull
  public final TextView typeHeader;

  @NonNull
  public final ToggleButtonWidget typeToggle;

  private CreateMatchStep1Binding(@NonNull FrameLayout rootView,
      @NonNull ChooseDateWidget chooseDate, @NonNull AppCompatButton nextButton,
      @NonNull TextView sportHeader, @NonNull ToggleButtonWidget sportToggle,
      @NonNull TextView typeHeader, @NonNull ToggleButtonWidget typeToggle) {
    this.rootView = rootView;
    this.chooseDate = chooseDate;
    this.nextButton = nextButton;
    this.sportHeader = sportHeader;
    this.sportToggle = sportToggle;
    this.typeHeader = typeHeader;
    this.typeToggle = typeToggle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMatchStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, because attachToRoot is false. Attaching is
    // done separately below, so bind always receives the inflated layout root, never parent.
    View root = inflater.inflate(R.layout.fragment_create_match_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMatchStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first required
    // view not found. Views are checked in field order, and later ones are not checked at all.
    missingId: {
      id = R.id.chooseDateWidget;
      ChooseDateWidget chooseDate = (ChooseDateWidget) ViewBindings.findChildViewById(rootView, id);
      if (chooseDate == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      AppCompatButton nextButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.sportHeader;
      TextView sportHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sportHeader == null) {
        break missingId;
      }

      id = R.id.sportToggleButton;
      ToggleButtonWidget sportToggle = (ToggleButtonWidget) ViewBindings.findChildViewById(rootView, id);
      if (sportToggle == null) {
        break missingId;
      }

      id = R.id.typeHeader;
      TextView typeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }

      id = R.id.typeToggleButton;
      ToggleButtonWidget typeToggle = (ToggleButtonWidget) ViewBindings.findChildViewById(rootView, id);
      if (typeToggle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top view is another type throws
      // ClassCastException here even when all six children exist.
      return new CreateMatchStep1Binding((FrameLayout) rootView, chooseDate, nextButton,
          sportHeader, sportToggle, typeHeader, typeToggle);
    }
    // Reached only through a break. For example, if nextBtn is absent, id still holds
    // R.id.nextBtn, and the message ends with that id's full resource name, ending in id/nextBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
