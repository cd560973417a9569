/*
 * Binds the match score widget's two score inputs and its label after their layout is merged into
 * a caller-supplied parent. inflate adds the layout's children straight into parent, and bind then
 * searches parent for them, keeping parent as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quadevik.presentation.R;

public final class MatchScoreBinding {
  private final View rootView;

  public final TextInputEditText firstScoreTiet;

  public final TextView labelTv;

  public final TextInputEditText secondScoreTiet;

  private MatchScoreBinding(View rootView, TextInputEditText firstScoreTiet, TextView labelTv,
      TextInputEditText secondScoreTiet) {
    this.rootView = rootView;
    this.firstScoreTiet = firstScoreTiet;
    this.labelTv = labelTv;
    this.secondScoreTiet = secondScoreTiet;
  }

  /**
   * A null parent is rejected before inflating, because the two-argument inflate attaches to
   * parent and bind needs parent as its search root.
   */
  public static MatchScoreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      inflater.inflate(R.layout.widget_match_score, parent);
      return bind(parent);
    }
  }

  public static MatchScoreBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.firstScoreTiet;
      // TextInputEditText is from the Material Components library; a view of another class under
      // this id fails the implicit cast here with ClassCastException.
      TextInputEditText firstScoreTiet = ViewBindings.findChildViewById(rootView, id);
      if (firstScoreTiet == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.secondScoreTiet;
      TextInputEditText secondScoreTiet = ViewBindings.findChildViewById(rootView, id);
      if (secondScoreTiet == null) {
        break missingId;
      }

      return new MatchScoreBinding(rootView, firstScoreTiet, labelTv, secondScoreTiet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
