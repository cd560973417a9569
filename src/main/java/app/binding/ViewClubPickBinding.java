/*
 * Binds the club-picking view: a search card with its search view, a club list and two fade views.
 * Its inflate inflates the layout directly into a required parent and then binds that parent. The
 * parent itself thus becomes the root, and all lookups search its descendants. bind can also be
 * called on any view that already holds these children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class ViewClubPickBinding {
  /**
   * In bindings made through inflate this is the parent passed in, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView clubSearchCard;

  @NonNull
  public final SearchView clubSearchView;

  @NonNull
  public final RecyclerView clubsRecyclerView;

  @NonNull
  public final View fadeView1;

  @NonNull
  public final View fadeView2;

  private ViewClubPickBinding(@NonNull View rootView, @NonNull CardView clubSearchCard,
      @NonNull SearchView clubSearchView, @NonNull RecyclerView clubsRecyclerView,
      @NonNull View fadeView1, @NonNull View fadeView2) {
    this.rootView = rootView;
    this.clubSearchCard = clubSearchCard;
    this.clubSearchView = clubSearchView;
    this.clubsRecyclerView = clubsRecyclerView;
    this.fadeView1 = fadeView1;
    this.fadeView2 = fadeView2;
  }

  @NonNull
  public static ViewClubPickBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to its resource id.
    int id;
    // Ids are checked in the order card, search view, list, then the two fade views, and the first
    // absent one is reported.
    missingId: {
      id = R.id.clubSearchCardView;
      CardView clubSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (clubSearchCard == null) {
        break missingId;
      }

      id = R.id.clubSearchView;
      SearchView clubSearchView = ViewBindings.findChildViewById(rootView, id);
      if (clubSearchView == null) {
        break missingId;
      }

      id = R.id.clubsRv;
      RecyclerView clubsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clubsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fadeView1;
      View fadeView1 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView1 == null) {
        break missingId;
      }

      id = R.id.fadeView2;
      View fadeView2 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView2 == null) {
        break missingId;
      }

      return new ViewClubPickBinding(rootView, clubSearchCard, clubSearchView, clubsRecyclerView,
          fadeView1, fadeView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewClubPickBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException with message parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // needed, because bind searches parent.
    inflater.inflate(R.layout.view_club_pick, parent);
    return bind(parent);
  }
}
