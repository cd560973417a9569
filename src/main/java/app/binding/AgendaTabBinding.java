/*
 * Binds the three child views of the agenda tab layout, which inflate merges straight into a
 * caller-supplied parent instead of giving them a root of their own. The parent then serves as the
 * root for bind, and the binding keeps it in rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class AgendaTabBinding {
  private final View rootView;

  public final ImageView actionIv;

  public final TextView monthDayTv;

  public final TextView weekDayTv;

  private AgendaTabBinding(View rootView, ImageView actionIv, TextView monthDayTv,
      TextView weekDayTv) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.monthDayTv = monthDayTv;
    this.weekDayTv = weekDayTv;
  }

  /**
   * A non-null parent is required and checked first: the two-argument inflate attaches the
   * layout's children to parent, so bind searches parent itself and there is no separate root to
   * return.
   */
  public static AgendaTabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      inflater.inflate(R.layout.widget_agenda_tab, parent);
      return bind(parent);
    }
  }

  public static AgendaTabBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionIv;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.monthDayTv;
      TextView monthDayTv = ViewBindings.findChildViewById(rootView, id);
      if (monthDayTv == null) {
        break missingId;
      }

      id = R.id.weekDayTv;
      TextView weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      // rootView is whatever view was passed in, with no cast, so any View type can serve as root.
      return new AgendaTabBinding(rootView, actionIv, monthDayTv, weekDayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
