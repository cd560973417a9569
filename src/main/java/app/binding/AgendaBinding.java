/*
 * Binds the views of the agenda widget layout to typed fields so callers reach them without
 * repeated lookups. inflate adds the layout's views straight into a caller-supplied parent and
 * then passes that parent to bind, so the parent becomes the binding's root. bind looks up twelve
 * required children by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.agenda.AgendaTabWidget;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the layout {@code widget_agenda}, inflated into its parent.
 */
public final class AgendaBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  private final View rootView;

  public final ConstraintLayout rootConstraint;

  public final AgendaTabWidget agendaTab1;

  public final AgendaTabWidget agendaTab2;

  public final AgendaTabWidget agendaTab3;

  public final AgendaTabWidget agendaTab4;

  public final AgendaTabWidget agendaTab5;

  public final View buttonSeparator;

  public final ImageView gameMapView;

  public final Guideline tabGuideline1;

  public final Guideline tabGuideline2;

  public final Guideline tabGuideline3;

  public final Guideline tabGuideline4;

  private AgendaBinding(View rootView, ConstraintLayout rootConstraint,
      AgendaTabWidget agendaTab1, AgendaTabWidget agendaTab2,
      AgendaTabWidget agendaTab3, AgendaTabWidget agendaTab4,
      AgendaTabWidget agendaTab5, View buttonSeparator,
      ImageView gameMapView, Guideline tabGuideline1,
      Guideline tabGuideline2, Guideline tabGuideline3,
      Guideline tabGuideline4) {
    this.rootView = rootView;
    this.rootConstraint = rootConstraint;
    this.agendaTab1 = agendaTab1;
    this.agendaTab2 = agendaTab2;
    this.agendaTab3 = agendaTab3;
    this.agendaTab4 = agendaTab4;
    this.agendaTab5 = agendaTab5;
    this.buttonSeparator = buttonSeparator;
    this.gameMapView = gameMapView;
    this.tabGuideline1 = tabGuideline1;
    this.tabGuideline2 = tabGuideline2;
    this.tabGuideline3 = tabGuideline3;
    this.tabGuideline4 = tabGuideline4;
  }

  /**
   * Returns the parent the layout was inflated into when the binding comes from inflate, not a
   * separately created root.
   */
  public View getRoot() {
    return rootView;
  }

  public static AgendaBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front because the two-argument inflate attaches only to a
    // non-null root, and bind needs that parent to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so its return value is not kept
    // and the lookups run on parent itself.
    inflater.inflate(R.layout.widget_agenda, parent);
    return bind(parent);
  }

  public static AgendaBinding bind(View rootView) {
    // Reports the id of the first required child view that is missing.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id on the view
    // that failed. Example: if agendaTab3 is absent, rootConstraint, agendaTab1 and agendaTab2 are
    // found and then dropped, the later ids are never searched, and the message names agendaTab3.
    missingId: {
      id = R.id.agendaGameLayout;
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraint == null) {
        break missingId;
      }

      id = R.id.agendaTab1;
      AgendaTabWidget agendaTab1 = ViewBindings.findChildViewById(rootView, id);
      if (agendaTab1 == null) {
        break missingId;
      }

      id = R.id.agendaTab2;
      AgendaTabWidget agendaTab2 = ViewBindings.findChildViewById(rootView, id);
      if (agendaTab2 == null) {
        break missingId;
      }

      id = R.id.agendaTab3;
      AgendaTabWidget agendaTab3 = ViewBindings.findChildViewById(rootView, id);
      if (agendaTab3 == null) {
        break missingId;
      }

      id = R.id.agendaTab4;
      AgendaTabWidget agendaTab4 = ViewBindings.findChildViewById(rootView, id);
      if (agendaTab4 == null) {
        break missingId;
      }

      id = R.id.agendaTab5;
      AgendaTabWidget agendaTab5 = ViewBindings.findChildViewById(rootView, id);
      if (agendaTab5 == null) {
        break missingId;
      }

      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.gameMapView;
      ImageView gameMapView = ViewBindings.findChildViewById(rootView, id);
      if (gameMapView == null) {
        break missingId;
      }

      id = R.id.tabGuideline1;
      Guideline tabGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline1 == null) {
        break missingId;
      }

      id = R.id.tabGuideline2;
      Guideline tabGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline2 == null) {
        break missingId;
      }

      id = R.id.tabGuideline3;
      Guideline tabGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline3 == null) {
        break missingId;
      }

      id = R.id.tabGuideline4;
      Guideline tabGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline4 == null) {
        break missingId;
      }

      return new AgendaBinding(rootView, rootConstraint, agendaTab1, agendaTab2, agendaTab3,
          agendaTab4, agendaTab5, buttonSeparator, gameMapView, tabGuideline1, tabGuideline2,
          tabGuideline3, tabGuideline4);
    }
    // getResourceName turns the numeric id into its package-qualified name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
