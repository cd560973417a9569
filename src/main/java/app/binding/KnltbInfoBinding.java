/*
 * Binds an already inflated ConstraintLayout holding two TextViews found by id, createKnltbId and
 * match_invites. The root itself is exposed twice: as the private root and as the public container
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevik.presentation.R;

import androidx.viewbinding.ViewBindings;

public final class KnltbInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView knltbInfo;

  @NonNull
  public final TextView selraTo;

  private KnltbInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView knltbInfo,
      @NonNull TextView selraTo) {
    this.rootView = rootView;
    this.container = container;
    this.knltbInfo = knltbInfo;
    this.selraTo = selraTo;
  }

  @NonNull
  public static KnltbInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root view itself, not a child, so it needs no lookup and cannot be
      // missing. A root of another type throws ClassCastException here, before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.createKnltbId;
      TextView knltbInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (knltbInfo == null) {
        break missingId;
      }

      // The field selraTo is bound from the id match_invites. Renaming either side alone breaks
      // the lookup.
      id = R.id.match_invites;
      TextView selraTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selraTo == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new KnltbInfoBinding((ConstraintLayout) rootView, container, knltbInfo, selraTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
