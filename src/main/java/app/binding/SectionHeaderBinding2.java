/*
 * Binds the widget_section layout, which holds a title, a description and a ConstraintLayout, by
 * merging it into a caller's parent. inflate attaches the layout's views to parent and then binds
 * against parent itself. bind looks up the three children in order and throws an exception naming
 * the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

/**
 * A view binding for a
 * {@link R.layout#widget_section widget_section} layout, while
 * providing access to data from this layout, such as subviews.
 */
public final class SectionHeaderBinding2 {

  /**
   * Holds the view given to bind, which after inflate is the caller's parent rather than a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * {@code R.id.sectionDescriptionTv}
   */
  @NonNull
  public final TextView sectionDescription;

  /**
   * {@code R.id.sectionHeaderLayout}
   */
  @NonNull
  public final ConstraintLayout sectionHeader;

  /**
   * {@code R.id.widgetSectionTitleTv}
   */
  @NonNull
  public final TextView widgetSectionTitle;

  /**
   * Private, so instances come only from bind, after all three views were found.
   */
  private SectionHeaderBinding2(@NonNull View rootView, @NonNull TextView sectionDescription,
      @NonNull ConstraintLayout sectionHeader, @NonNull TextView widgetSectionTitle) {
    this.rootView = rootView;
    this.sectionDescription = sectionDescription;
    this.sectionHeader = sectionHeader;
    this.widgetSectionTitle = widgetSectionTitle;
  }

  @NonNull
  public static SectionHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the views are attached to parent and are found again
    // only by searching under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is discarded and bind searches
    // parent instead.
    inflater.inflate(R.layout.widget_section, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionHeaderBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the one that fails survives the break and can be
      // named in the exception.
      id = R.id.sectionDescriptionTv;
      TextView sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.sectionHeaderLayout;
      ConstraintLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.widgetSectionTitleTv;
      TextView widgetSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSectionTitle == null) {
        break missingId;
      }

      return new SectionHeaderBinding2(rootView, sectionDescription, sectionHeader,
          widgetSectionTitle);
    }
    // Reached only through a break, with id naming the first view not found, for example
    // R.id.sectionHeaderLayout when the description exists but the header does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
