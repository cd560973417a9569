/*
 * Binds the fragment_tab_messages layout: a LinearLayout root holding a toolbar with title and
 * clear-all text, plus a TabLayout and a ViewPager2. inflate creates the tree and passes it to
 * bind. bind finds the five children by id and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quadevik.presentation.R;

public final class FragmentTabMessagesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearAllTv;

  @NonNull
  public final TabLayout messagesTabLayout;

  @NonNull
  public final ViewPager2 messagesViewPager;

  @NonNull
  public final TextView tabMessagesTitleTv;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private FragmentTabMessagesBinding(@NonNull LinearLayout rootView, @NonNull TextView clearAllTv,
      @NonNull TabLayout messagesTabLayout, @NonNull ViewPager2 messagesViewPager,
      @NonNull TextView tabMessagesTitleTv, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.clearAllTv = clearAllTv;
    this.messagesTabLayout = messagesTabLayout;
    this.messagesViewPager = messagesViewPager;
    this.tabMessagesTitleTv = tabMessagesTitleTv;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here, but attaching is done by addView, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_tab_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMessagesBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      // Field names and ids differ here (clearAllTxtV, messagesTabViewPager). The id must exist in
      // the layout, while callers see only the field name.
      id = R.id.clearAllTxtV;
      TextView clearAllTv = ViewBindings.findChildViewById(rootView, id);
      if (clearAllTv == null) {
        break missingId;
      }

      id = R.id.messagesTabLayout;
      TabLayout messagesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesTabLayout == null) {
        break missingId;
      }

      id = R.id.messagesTabViewPager;
      ViewPager2 messagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (messagesViewPager == null) {
        break missingId;
      }

      id = R.id.tabMessagesTitleTv;
      TextView tabMessagesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tabMessagesTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one, or a
      // ClassCastException is thrown.
      return new FragmentTabMessagesBinding((LinearLayout) rootView, clearAllTv, messagesTabLayout,
          messagesViewPager, tabMessagesTitleTv, toolbarLayout);
    }
    // Reached only when a lookup broke out, with id left at the failing view. If toolbarLayout is
    // missing after the other four succeed, the message ends in id/toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
