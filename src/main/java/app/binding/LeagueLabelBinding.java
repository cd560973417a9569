/*
 * Binds the league label item, whose whole layout is one TextView. inflate builds it from
 * R.layout.item_league_label and attaches it only when asked. bind then casts the root and uses it
 * both as the root and as label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevik.presentation.R;

public final class LeagueLabelBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private LeagueLabelBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_league_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueLabelBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check turns a null root into
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, no id is required. label and rootView are the same object, and a root
    // that is not a TextView throws ClassCastException.
    TextView label = (TextView) rootView;

    return new LeagueLabelBinding((TextView) rootView, label);
  }
}
