/*
 * Holds typed references to the views of the ad hoc match screen layout, whose root is a
 * NestedScrollView. The inflate overloads build the view tree from R.layout.activity_adhoc_match
 * and hand its root to bind. Bind looks up every required child view by resource id and passes
 * them, with the root, to the private constructor. Callers reach the children through the public
 * final fields and the root through getRootScrollView. A layout that lacks any one of the required
 * ids makes bind throw instead of yielding a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quadevik.presentation.R;
import com.quadevik.presentation.widgets.loading.LoadingWidget;
import com.quadevik.presentation.widgets.toggle.ToggleButtonWidget;

/**
 * Instances come only from bind, because the constructor is private; every field is set once and
 * never reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class AdhocMatchBinding {
  /**
   * The layout root; bind casts the view it is given to NestedScrollView once all child lookups
   * succeed, so a root of another type fails with ClassCastException at that point.
   */
  private final NestedScrollView rootScrollView;

  /**
   * Each public field below holds the child found under its R.id; none is ever null, because bind
   * throws rather than construct with a missing view.
   */
  public final TextView clubTxtView;

  public final AppCompatButton createMatchButton;

  public final ConstraintLayout createMatchLayout;

  public final SwitchCompat flexibleDatesSwitch;

  public final TextView genderTxtView;

  /**
   * Bound to R.id.header_title, the only snake_case id in this binding, so searching the layout
   * for headerTitle will not find it.
   */
  public final TextView headerTitle;

  public final TextView instructionText1;

  public final LoadingWidget loadingWidget;

  public final TextView locationTitle;

  public final AppCompatButton openButton;

  public final TextView playersRatingTxtView;

  public final RecyclerView playersRv;

  public final AppCompatButton privateButton;

  public final ImageView rightArrowImageView;

  public final ImageView rightArrowLocationImageView;

  public final ImageView selectDateImageView;

  public final TextView selectDateTextView;

  public final TextView selectDateTitle;

  public final ImageView selectLocationImageView;

  public final TextView selectLocationTextView;

  public final AppCompatSpinner selectSportsSpinner;

  public final ToggleButtonWidget singleDoubleToggle;

  public final TextView sportHeader;

  public final ImageView toolbarBackArrowIv;

  public final View viewOne;

  public final View viewThree;

  public final View viewTwo;

  public final View viewZero;

  public final TextView wantToPlayTitle;

  /**
   * Only assigns. The argument order must match the call in bind, since many parameters share a
   * type (TextView, ImageView, View), and a swap would still compile.
   */
  private AdhocMatchBinding(NestedScrollView rootScrollView, TextView clubTxtView,
      AppCompatButton createMatchButton, ConstraintLayout createMatchLayout,
      SwitchCompat flexibleDatesSwitch, TextView genderTxtView, TextView headerTitle,
      TextView instructionText1, LoadingWidget loadingWidget, TextView locationTitle,
      AppCompatButton openButton, TextView playersRatingTxtView, RecyclerView playersRv,
      AppCompatButton privateButton, ImageView rightArrowImageView,
      ImageView rightArrowLocationImageView, ImageView selectDateImageView,
      TextView selectDateTextView, TextView selectDateTitle, ImageView selectLocationImageView,
      TextView selectLocationTextView, AppCompatSpinner selectSportsSpinner,
      ToggleButtonWidget singleDoubleToggle, TextView sportHeader, ImageView toolbarBackArrowIv,
      View viewOne, View viewThree, View viewTwo, View viewZero, TextView wantToPlayTitle) {
    this.rootScrollView = rootScrollView;
    this.clubTxtView = clubTxtView;
    this.createMatchButton = createMatchButton;
    this.createMatchLayout = createMatchLayout;
    this.flexibleDatesSwitch = flexibleDatesSwitch;
    this.genderTxtView = genderTxtView;
    this.headerTitle = headerTitle;
    this.instructionText1 = instructionText1;
    this.loadingWidget = loadingWidget;
    this.locationTitle = locationTitle;
    this.openButton = openButton;
    this.playersRatingTxtView = playersRatingTxtView;
    this.playersRv = playersRv;
    this.privateButton = privateButton;
    this.rightArrowImageView = rightArrowImageView;
    this.rightArrowLocationImageView = rightArrowLocationImageView;
    this.selectDateImageView = selectDateImageView;
    this.selectDateTextView = selectDateTextView;
    this.selectDateTitle = selectDateTitle;
    this.selectLocationImageView = selectLocationImageView;
    this.selectLocationTextView = selectLocationTextView;
    this.selectSportsSpinner = selectSportsSpinner;
    this.singleDoubleToggle = singleDoubleToggle;
    this.sportHeader = sportHeader;
    this.toolbarBackArrowIv = toolbarBackArrowIv;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
    this.viewZero = viewZero;
    this.wantToPlayTitle = wantToPlayTitle;
  }

  /**
   * Returns the same view bind received, already cast.
   */
  public NestedScrollView getRootScrollView() {
    return rootScrollView;
  }

  /**
   * Uses a null parent and false, so the root starts detached and gets no layout params from a
   * parent.
   */
  public static AdhocMatchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise parent.addView throws
   * NullPointerException.
   */
  public static AdhocMatchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false, even when a parent is given, lets the parent supply LayoutParams while
    // the call still returns the layout root; passing true would return the parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_adhoc_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs whether or not the root was attached, so missing views are reported the same way
    // in both cases.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order with ViewBindings.findChildViewById, which searches below
   * rootView rather than rootView itself. The id variable holds the id of the lookup in progress,
   * so on a break it names the first missing view and later lookups never run.
   */
  public static AdhocMatchBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block works as a jump target: a complete match returns from inside it, so the
    // code after it runs only after a break.
    missingId: {
      // Example: if the layout has clubTxtView but no createMatchButton, the second check breaks
      // with id equal to R.id.createMatchButton, and the exception names that resource even if
      // later views are missing too.
      id = R.id.clubTxtView;
      TextView clubTxtView = ViewBindings.findChildViewById(rootView, id);
      if (clubTxtView == null) {
        break missingId;
      }

      id = R.id.createMatchButton;
      AppCompatButton createMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (createMatchButton == null) {
        break missingId;
      }

      id = R.id.createMatchLayout;
      ConstraintLayout createMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (createMatchLayout == null) {
        break missingId;
      }

      id = R.id.flexibleDatesSwitch;
      SwitchCompat flexibleDatesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flexibleDatesSwitch == null) {
        break missingId;
      }

      id = R.id.genderTxtView;
      TextView genderTxtView = ViewBindings.findChildViewById(rootView, id);
      if (genderTxtView == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.instructionText1;
      TextView instructionText1 = ViewBindings.findChildViewById(rootView, id);
      if (instructionText1 == null) {
        break missingId;
      }

      // The generic findChildViewById takes its type from the variable, so a view of another class
      // under this id throws ClassCastException here rather than giving null.
      id = R.id.loadingWidget;
      LoadingWidget loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.openButton;
      AppCompatButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.playersRatingTxtView;
      TextView playersRatingTxtView = ViewBindings.findChildViewById(rootView, id);
      if (playersRatingTxtView == null) {
        break missingId;
      }

      id = R.id.playersRv;
      RecyclerView playersRv = ViewBindings.findChildViewById(rootView, id);
      if (playersRv == null) {
        break missingId;
      }

      id = R.id.privateButton;
      AppCompatButton privateButton = ViewBindings.findChildViewById(rootView, id);
      if (privateButton == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.rightArrowLocationImageView;
      ImageView rightArrowLocationImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowLocationImageView == null) {
        break missingId;
      }

      id = R.id.selectDateImageView;
      ImageView selectDateImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectDateImageView == null) {
        break missingId;
      }

      id = R.id.selectDateTextView;
      TextView selectDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectDateTextView == null) {
        break missingId;
      }

      id = R.id.selectDateTitle;
      TextView selectDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectDateTitle == null) {
        break missingId;
      }

      id = R.id.selectLocationImageView;
      ImageView selectLocationImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationImageView == null) {
        break missingId;
      }

      id = R.id.selectLocationTextView;
      TextView selectLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationTextView == null) {
        break missingId;
      }

      id = R.id.selectSportsSpinner;
      AppCompatSpinner selectSportsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectSportsSpinner == null) {
        break missingId;
      }

      id = R.id.singleDoubleToggle;
      ToggleButtonWidget singleDoubleToggle = ViewBindings.findChildViewById(rootView, id);
      if (singleDoubleToggle == null) {
        break missingId;
      }

      id = R.id.sportHeader;
      TextView sportHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportHeader == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrowIv;
      ImageView toolbarBackArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrowIv == null) {
        break missingId;
      }

      // The four plain View fields are matched by id only, so any View subclass is accepted for
      // them.
      id = R.id.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewThree;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.viewZero;
      View viewZero = ViewBindings.findChildViewById(rootView, id);
      if (viewZero == null) {
        break missingId;
      }

      id = R.id.wantToPlayTitle;
      TextView wantToPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (wantToPlayTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast after the children, so a missing
      // child is reported before a wrong root type.
      return new AdhocMatchBinding((NestedScrollView) rootView, clubTxtView, createMatchButton,
          createMatchLayout, flexibleDatesSwitch, genderTxtView, headerTitle, instructionText1,
          loadingWidget, locationTitle, openButton, playersRatingTxtView, playersRv,
          privateButton, rightArrowImageView, rightArrowLocationImageView, selectDateImageView,
          selectDateTextView, selectDateTitle, selectLocationImageView, selectLocationTextView,
          selectSportsSpinner, singleDoubleToggle, sportHeader, toolbarBackArrowIv, viewOne,
          viewThree, viewTwo, viewZero, wantToPlayTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends with the package name, id/ and the entry name, such as createMatchButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with an absent field;
    // the exception also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
