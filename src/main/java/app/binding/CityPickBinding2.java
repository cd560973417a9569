/*
 * Binds the city picker's five required child views into one holder, either after inflating the
 * layout straight into a given parent or from an existing view. bind looks each id up in turn and
 * stops at the first one that is absent, naming it in the thrown exception. The two-argument
 * inflate binds against parent itself, so parent becomes the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;

public final class CityPickBinding2 {
  private final View rootView;

  public final RecyclerView citiesRv;

  public final CardView citySearchCardView;

  public final SearchView citySearchView;

  public final View fadeView1;

  public final View fadeView2;

  private CityPickBinding2(View rootView, RecyclerView citiesRv, CardView citySearchCardView,
      SearchView citySearchView, View fadeView1, View fadeView2) {
    this.rootView = rootView;
    this.citiesRv = citiesRv;
    this.citySearchCardView = citySearchCardView;
    this.citySearchView = citySearchView;
    this.fadeView1 = fadeView1;
    this.fadeView2 = fadeView2;
  }

  /**
   * The two-argument inflate adds the inflated content directly into parent. So parent must be
   * non-null, and it is what bind searches and keeps as root.
   */
  public static CityPickBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_city_pick, parent);
    return bind(parent);
  }

  public static CityPickBinding2 bind(View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing
    // view. For example, with citiesRv and citySearchCardView found but citySearchView absent, the
    // exception reports citySearchView's resource name.
    int id;
    missingId: {
      id = R.id.citiesRv;
      RecyclerView citiesRv = ViewBindings.findChildViewById(rootView, id);
      if (citiesRv == null) {
        break missingId;
      }

      id = R.id.citySearchCardView;
      CardView citySearchCardView = ViewBindings.findChildViewById(rootView, id);
      if (citySearchCardView == null) {
        break missingId;
      }

      id = R.id.citySearchView;
      SearchView citySearchView = ViewBindings.findChildViewById(rootView, id);
      if (citySearchView == null) {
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

      return new CityPickBinding2(rootView, citiesRv, citySearchCardView, citySearchView, fadeView1,
          fadeView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
