/*
 * Binds the widget_choose_date layout, which holds date and time labels, a date RecyclerView,
 * start and end TimePickers with their titles and values, a CrystalRangeSeekbar and two Barriers.
 * inflate merges the layout's views straight into a parent and then binds against that parent, so
 * the binding's root is the caller's own ViewGroup. bind looks up fourteen views under the root in
 * a fixed order and stops at the first one not found, throwing an exception that names it by
 * resource name. Every field is final and is set once in the private constructor, so a binding can
 * only come from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.quadevik.presentation.R;

/**
 * A view binding for a
 * {@link R.layout#widget_choose_date widget_choose_date} layout, while
 * providing access to data from this layout, such as subviews.
 */
public final class DateTimeRangeBinding {

  /**
   * Holds whatever view was passed to bind; after inflate this is the parent ViewGroup, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * {@code R.id.barrier1}
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * {@code R.id.barrier2}
   */
  @NonNull
  public final Barrier barrier2;

  /**
   * {@code R.id.dateLabelTv}
   */
  @NonNull
  public final TextView dateLabel;

  /**
   * {@code R.id.dateRv}
   */
  @NonNull
  public final RecyclerView dateList;

  /**
   * {@code R.id.dateValueTv}
   */
  @NonNull
  public final TextView dateValue;

  /**
   * {@code R.id.endTimePicker}
   */
  @NonNull
  public final TimePicker endTimePicker;

  /**
   * {@code R.id.endTimeTitleTxtView}
   */
  @NonNull
  public final TextView endTimeTitle;

  /**
   * {@code R.id.endTimeTxtView}
   */
  @NonNull
  public final TextView endTime;

  /**
   * {@code R.id.startTimePicker}
   */
  @NonNull
  public final TimePicker startTimePicker;

  /**
   * {@code R.id.startTimeTitleTxtView}
   */
  @NonNull
  public final TextView startTimeTitle;

  /**
   * {@code R.id.startTimeTxtView}
   */
  @NonNull
  public final TextView startTime;

  /**
   * {@code R.id.timeLabel}
   */
  @NonNull
  public final TextView timeLabel;

  /**
   * {@code R.id.timeRangeSeekbar}
   */
  @NonNull
  public final CrystalRangeSeekbar timeRangeSeekbar;

  /**
   * {@code R.id.timeValueTv}
   */
  @NonNull
  public final TextView timeValue;

  /**
   * Private, so only bind creates instances, and bind passes only views it has already checked
   * against null.
   */
  private DateTimeRangeBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull TextView dateLabel, @NonNull RecyclerView dateList,
      @NonNull TextView dateValue, @NonNull TimePicker endTimePicker,
      @NonNull TextView endTimeTitle,
      @NonNull TextView endTime, @NonNull TimePicker startTimePicker,
      @NonNull TextView startTimeTitle, @NonNull TextView startTime, @NonNull TextView timeLabel,
      @NonNull CrystalRangeSeekbar timeRangeSeekbar, @NonNull TextView timeValue) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.dateLabel = dateLabel;
    this.dateList = dateList;
    this.dateValue = dateValue;
    this.endTimePicker = endTimePicker;
    this.endTimeTitle = endTimeTitle;
    this.endTime = endTime;
    this.startTimePicker = startTimePicker;
    this.startTimeTitle = startTimeTitle;
    this.startTime = startTime;
    this.timeLabel = timeLabel;
    this.timeRangeSeekbar = timeRangeSeekbar;
    this.timeValue = timeValue;
  }

  @NonNull
  public static DateTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the inflated views are reachable only through
    // parent and bind searches under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is not kept;
    // bind finds the views again by id under parent.
    inflater.inflate(R.layout.widget_choose_date, parent);
    return bind(parent);
  }

  @NonNull
  public static DateTimeRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
      // the block, id still holds the id that failed. Example: if barrier1 and barrier2 are found
      // but dateLabelTv is not, the block exits with id equal to R.id.dateLabelTv and the
      // exception names that resource.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.dateLabelTv;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateRv;
      RecyclerView dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.dateValueTv;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.endTimePicker;
      // findChildViewById is generic, so the cast to TimePicker happens at this assignment; a view
      // with this id but of another type throws ClassCastException here instead of breaking out of
      // the block.
      TimePicker endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.endTimeTitleTxtView;
      TextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      id = R.id.endTimeTxtView;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.startTimePicker;
      TimePicker startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.startTimeTitleTxtView;
      TextView startTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitle == null) {
        break missingId;
      }

      id = R.id.startTimeTxtView;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timeRangeSeekbar;
      // The seekbar comes from a third-party library, but the lookup treats it like any other view
      // and checks only that it exists.
      CrystalRangeSeekbar timeRangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeSeekbar == null) {
        break missingId;
      }

      id = R.id.timeValueTv;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; rootView is passed uncast, so the root may
      // be any View type.
      return new DateTimeRangeBinding(rootView, barrier1, barrier2, dateLabel, dateList, dateValue,
          endTimePicker, endTimeTitle, endTime, startTimePicker, startTimeTitle, startTime,
          timeLabel, timeRangeSeekbar, timeValue);
    }
    // Only the break paths reach here; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
