/*
 * Inflates the widget_info layout straight into a parent and binds five of its children, four of
 * them text and image views. Because the parent is what gets bound, the holder describes views
 * added into an existing container rather than a separate root. bind finds each child by id and
 * throws a NullPointerException naming the first id it cannot resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quadevik.presentation.R;
import androidx.viewbinding.ViewBindings;

public final class WidgetInfoBinding {
  /**
   * When the binding comes from inflate, this is the parent container, not a view created by the
   * layout. No getRoot method exposes it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView levelRangeText;

  @NonNull
  public final AppCompatImageView moreImage;

  private WidgetInfoBinding(@NonNull View rootView, @NonNull TextView dataText,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull TextView levelRangeText,
      @NonNull AppCompatImageView moreImage) {
    this.rootView = rootView;
    this.dataText = dataText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.levelRangeText = levelRangeText;
    this.moreImage = moreImage;
  }

  @NonNull
  public static WidgetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check fails fast with the message "parent" before anything is inflated into a
    // missing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to the parent. Binding the parent, not the
    // return value, means every lookup searches all of the parent's children, including ones it
    // already held.
    inflater.inflate(R.layout.widget_info, parent);
    // findChildViewById returns the first match in child order, so a child already in parent with
    // the same id, placed earlier, would be bound instead.
    return bind(parent);
  }

  @NonNull
  public static WidgetInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out to the shared error path. The return is the only normal exit.
    missingId: {
      TextView dataText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.dataTv);
      if (dataText == null) {
        break missingId;
      }

      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.iconIv);
      if (iconImage == null) {
        break missingId;
      }

      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.labelTv);
      if (labelText == null) {
        break missingId;
      }

      TextView levelRangeText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.levelRangeTextView);
      if (levelRangeText == null) {
        break missingId;
      }

      AppCompatImageView moreImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id = R.id.moreImageView);
      if (moreImage == null) {
        break missingId;
      }

      return new WidgetInfoBinding(rootView, dataText, iconImage, labelText, levelRangeText,
          moreImage);
    }
    // For example, if dataTv and iconIv exist but labelTv does not, the exception names labelTv
    // and the last two views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
