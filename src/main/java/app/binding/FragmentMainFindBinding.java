/*
 * Binds the find tab's fragment layout under a ConstraintLayout root: a plain View, an included
 * section header wrapped in its own SectionHeaderBinding, and a RecyclerView of leagues. bind
 * finds each id under the root and nests the header's binding, so callers reach the header's
 * children through headingClubCompetition.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class FragmentMainFindBinding {
  private final ConstraintLayout rootView;

  /**
   * This field is filled from R.id.fadeView2, so an error for it names fadeView2, not fadeView.
   */
  public final View fadeView;

  public final SectionHeaderBinding headingClubCompetition;

  public final RecyclerView leaguesRv;

  private FragmentMainFindBinding(ConstraintLayout rootView, View fadeView,
      SectionHeaderBinding headingClubCompetition, RecyclerView leaguesRv) {
    this.rootView = rootView;
    this.fadeView = fadeView;
    this.headingClubCompetition = headingClubCompetition;
    this.leaguesRv = leaguesRv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMainFindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainFindBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.fadeView2;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.headingClubCompetition;
      View headingClubCompetition = ViewBindings.findChildViewById(rootView, id);
      if (headingClubCompetition == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found and before leaguesRv is looked up, so
      // SectionHeaderBinding.bind resolves the header's own children first.
      SectionHeaderBinding binding_headingClubCompetition = SectionHeaderBinding.bind(headingClubCompetition);

      id = R.id.leaguesRv;
      RecyclerView leaguesRv = ViewBindings.findChildViewById(rootView, id);
      if (leaguesRv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The nested binding is stored here, not the raw
      // header view.
      return new FragmentMainFindBinding((ConstraintLayout) rootView, fadeView,
          binding_headingClubCompetition, leaguesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
