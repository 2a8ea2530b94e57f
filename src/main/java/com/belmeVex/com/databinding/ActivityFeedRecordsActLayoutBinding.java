/*
 * Binds the activity_feed_records_act_layout view tree, rooted at a RelativeLayout, to thirty-four
 * typed fields so callers reach each child without their own lookups. Both inflate overloads turn
 * the layout into views and then call bind. bind searches the tree for each required ID in a fixed
 * order and either builds the object through the private constructor or throws on the first ID it
 * cannot find. An instance holds only references to views in that tree, and getRoot returns the
 * tree's top view.
 */
package com.belmeVex.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ui.WeekRecent7DaysLineChartView;

public final class ActivityFeedRecordsActLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind casts the passed view to that class; a tree whose top view is
   * of another class fails at that cast, after all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this is set once by the constructor and is non-null after a
   * successful bind, because bind checks each lookup before constructing.
   */
  @NonNull
  public final FrameLayout frFlWeek;

  /**
   * The five fr_tvWeek_bottom_N labels are separate fields, not an array, so code that addresses
   * them by index has to map each number to its field.
   */
  @NonNull
  public final TextView frTvWeekBottom1;

  @NonNull
  public final TextView frTvWeekBottom2;

  @NonNull
  public final TextView frTvWeekBottom3;

  @NonNull
  public final TextView frTvWeekBottom4;

  @NonNull
  public final TextView frTvWeekBottom5;

  @NonNull
  public final TextView frTvWeekBottomDay1;

  @NonNull
  public final TextView frTvWeekBottomDay2;

  @NonNull
  public final TextView frTvWeekBottomDay3;

  @NonNull
  public final TextView frTvWeekBottomDay4;

  @NonNull
  public final TextView frTvWeekBottomDay5;

  @NonNull
  public final TextView frTvWeekBottomDay6;

  @NonNull
  public final TextView frTvWeekBottomDay7;

  /**
   * The container at fr_tvWeek_bottom_days is bound on its own. bind does not check that the seven
   * day labels above are its children, only that each ID exists somewhere under the root.
   */
  @NonNull
  public final LinearLayout frTvWeekBottomDays;

  @NonNull
  public final TextView frTvYearBottom1;

  @NonNull
  public final TextView frTvYearBottom2;

  @NonNull
  public final TextView frTvYearBottom3;

  @NonNull
  public final TextView frTvYearBottom4;

  @NonNull
  public final TextView frTvYearBottom5;

  /**
   * Its class comes from the app's utils.ui package, and the view declared at this ID in the
   * layout has to be an instance of it.
   */
  @NonNull
  public final WeekRecent7DaysLineChartView frWeekRecent7daysLineChartView;

  @NonNull
  public final ImageView frWeekRecent7daysNodataIcon;

  @NonNull
  public final ConstraintLayout frWeekRecent7daysRecordDatasContainerWrapper;

  @NonNull
  public final TextView frWeekRecent7daysRecordsTip;

  @NonNull
  public final LinearLayout frYearMonthsBarchartContainer;

  @NonNull
  public final HorizontalScrollView frYearMonthsBarchartContainerWrapper;

  @NonNull
  public final ImageView frYearMonthsNodataIcon;

  @NonNull
  public final FrameLayout frYearMonthsRecordDatasContainer;

  @NonNull
  public final ConstraintLayout frYearMonthsRecordDatasContainerWrapper;

  @NonNull
  public final TextView frYearMonthsRecordsSelectedYearTip;

  @NonNull
  public final ConstraintLayout frYearMonthsRecordsYearSelectedContainer;

  @NonNull
  public final TextView frsMainTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout ivBackWithTopToolbar;

  /**
   * A ConstraintLayout Guideline is a View with an ID, so it is looked up and required just like
   * the visible children.
   */
  @NonNull
  public final Guideline verticalHalfGuideline;

  /**
   * Private and does no checks of its own. It relies on bind having confirmed that every argument
   * is non-null, and it stores the arguments in the order bind passes them. Adding a view
   * therefore means changing the field, this parameter list and the call in bind together.
   */
  private ActivityFeedRecordsActLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frFlWeek, @NonNull TextView frTvWeekBottom1,
      @NonNull TextView frTvWeekBottom2, @NonNull TextView frTvWeekBottom3,
      @NonNull TextView frTvWeekBottom4, @NonNull TextView frTvWeekBottom5,
      @NonNull TextView frTvWeekBottomDay1, @NonNull TextView frTvWeekBottomDay2,
      @NonNull TextView frTvWeekBottomDay3, @NonNull TextView frTvWeekBottomDay4,
      @NonNull TextView frTvWeekBottomDay5, @NonNull TextView frTvWeekBottomDay6,
      @NonNull TextView frTvWeekBottomDay7, @NonNull LinearLayout frTvWeekBottomDays,
      @NonNull TextView frTvYearBottom1, @NonNull TextView frTvYearBottom2,
      @NonNull TextView frTvYearBottom3, @NonNull TextView frTvYearBottom4,
      @NonNull TextView frTvYearBottom5,
      @NonNull WeekRecent7DaysLineChartView frWeekRecent7daysLineChartView,
      @NonNull ImageView frWeekRecent7daysNodataIcon,
      @NonNull ConstraintLayout frWeekRecent7daysRecordDatasContainerWrapper,
      @NonNull TextView frWeekRecent7daysRecordsTip, @NonNull LinearLayout frYearMonthsBarchartContainer,
      @NonNull HorizontalScrollView frYearMonthsBarchartContainerWrapper,
      @NonNull ImageView frYearMonthsNodataIcon,
      @NonNull FrameLayout frYearMonthsRecordDatasContainer,
      @NonNull ConstraintLayout frYearMonthsRecordDatasContainerWrapper,
      @NonNull TextView frYearMonthsRecordsSelectedYearTip,
      @NonNull ConstraintLayout frYearMonthsRecordsYearSelectedContainer,
      @NonNull TextView frsMainTitle, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout ivBackWithTopToolbar, @NonNull Guideline verticalHalfGuideline) {
    this.rootView = rootView;
    this.frFlWeek = frFlWeek;
    this.frTvWeekBottom1 = frTvWeekBottom1;
    this.frTvWeekBottom2 = frTvWeekBottom2;
    this.frTvWeekBottom3 = frTvWeekBottom3;
    this.frTvWeekBottom4 = frTvWeekBottom4;
    this.frTvWeekBottom5 = frTvWeekBottom5;
    this.frTvWeekBottomDay1 = frTvWeekBottomDay1;
    this.frTvWeekBottomDay2 = frTvWeekBottomDay2;
    this.frTvWeekBottomDay3 = frTvWeekBottomDay3;
    this.frTvWeekBottomDay4 = frTvWeekBottomDay4;
    this.frTvWeekBottomDay5 = frTvWeekBottomDay5;
    this.frTvWeekBottomDay6 = frTvWeekBottomDay6;
    this.frTvWeekBottomDay7 = frTvWeekBottomDay7;
    this.frTvWeekBottomDays = frTvWeekBottomDays;
    this.frTvYearBottom1 = frTvYearBottom1;
    this.frTvYearBottom2 = frTvYearBottom2;
    this.frTvYearBottom3 = frTvYearBottom3;
    this.frTvYearBottom4 = frTvYearBottom4;
    this.frTvYearBottom5 = frTvYearBottom5;
    this.frWeekRecent7daysLineChartView = frWeekRecent7daysLineChartView;
    this.frWeekRecent7daysNodataIcon = frWeekRecent7daysNodataIcon;
    this.frWeekRecent7daysRecordDatasContainerWrapper = frWeekRecent7daysRecordDatasContainerWrapper;
    this.frWeekRecent7daysRecordsTip = frWeekRecent7daysRecordsTip;
    this.frYearMonthsBarchartContainer = frYearMonthsBarchartContainer;
    this.frYearMonthsBarchartContainerWrapper = frYearMonthsBarchartContainerWrapper;
    this.frYearMonthsNodataIcon = frYearMonthsNodataIcon;
    this.frYearMonthsRecordDatasContainer = frYearMonthsRecordDatasContainer;
    this.frYearMonthsRecordDatasContainerWrapper = frYearMonthsRecordDatasContainerWrapper;
    this.frYearMonthsRecordsSelectedYearTip = frYearMonthsRecordsSelectedYearTip;
    this.frYearMonthsRecordsYearSelectedContainer = frYearMonthsRecordsYearSelectedContainer;
    this.frsMainTitle = frsMainTitle;
    this.ivBack = ivBack;
    this.ivBackWithTopToolbar = ivBackWithTopToolbar;
    this.verticalHalfGuideline = verticalHalfGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedRecordsActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout params for the
    // root, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedRecordsActLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, so that inflate
    // returns the layout's own root view for bind; the parent still lets the inflater create
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_feed_records_act_layout, parent, false);
    // The view is attached before bind runs, so a missing ID leaves it in the parent when the
    // exception is thrown. A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedRecordsActLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before the lookup. A null result breaks out of this labelled
    // block with id still naming that view, which is all the code after the block needs to build
    // its message.
    missingId: {
      id = R.id.fr_fl_week;
      FrameLayout frFlWeek = rootView.findViewById(id);
      if (frFlWeek == null) {
        break missingId;
      }

      // Order matters only for reporting: if both fr_tvWeek_bottom_3 and iv_back are absent, the
      // exception names fr_tvWeek_bottom_3, because it is checked first and nothing after it runs.
      id = R.id.fr_tvWeek_bottom_1;
      TextView frTvWeekBottom1 = rootView.findViewById(id);
      if (frTvWeekBottom1 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_2;
      TextView frTvWeekBottom2 = rootView.findViewById(id);
      if (frTvWeekBottom2 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_3;
      TextView frTvWeekBottom3 = rootView.findViewById(id);
      if (frTvWeekBottom3 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_4;
      TextView frTvWeekBottom4 = rootView.findViewById(id);
      if (frTvWeekBottom4 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_5;
      TextView frTvWeekBottom5 = rootView.findViewById(id);
      if (frTvWeekBottom5 == null) {
        break missingId;
      }

      // The seven day labels are checked one by one from _1 to _7, so a layout with only the first
      // six stops at fr_tvWeek_bottom_day_7.
      id = R.id.fr_tvWeek_bottom_day_1;
      TextView frTvWeekBottomDay1 = rootView.findViewById(id);
      if (frTvWeekBottomDay1 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_day_2;
      TextView frTvWeekBottomDay2 = rootView.findViewById(id);
      if (frTvWeekBottomDay2 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_day_3;
      TextView frTvWeekBottomDay3 = rootView.findViewById(id);
      if (frTvWeekBottomDay3 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_day_4;
      TextView frTvWeekBottomDay4 = rootView.findViewById(id);
      if (frTvWeekBottomDay4 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_day_5;
      TextView frTvWeekBottomDay5 = rootView.findViewById(id);
      if (frTvWeekBottomDay5 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_day_6;
      TextView frTvWeekBottomDay6 = rootView.findViewById(id);
      if (frTvWeekBottomDay6 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_day_7;
      TextView frTvWeekBottomDay7 = rootView.findViewById(id);
      if (frTvWeekBottomDay7 == null) {
        break missingId;
      }

      id = R.id.fr_tvWeek_bottom_days;
      LinearLayout frTvWeekBottomDays = rootView.findViewById(id);
      if (frTvWeekBottomDays == null) {
        break missingId;
      }

      id = R.id.fr_tvYear_bottom_1;
      TextView frTvYearBottom1 = rootView.findViewById(id);
      if (frTvYearBottom1 == null) {
        break missingId;
      }

      id = R.id.fr_tvYear_bottom_2;
      TextView frTvYearBottom2 = rootView.findViewById(id);
      if (frTvYearBottom2 == null) {
        break missingId;
      }

      id = R.id.fr_tvYear_bottom_3;
      TextView frTvYearBottom3 = rootView.findViewById(id);
      if (frTvYearBottom3 == null) {
        break missingId;
      }

      id = R.id.fr_tvYear_bottom_4;
      TextView frTvYearBottom4 = rootView.findViewById(id);
      if (frTvYearBottom4 == null) {
        break missingId;
      }

      id = R.id.fr_tvYear_bottom_5;
      TextView frTvYearBottom5 = rootView.findViewById(id);
      if (frTvYearBottom5 == null) {
        break missingId;
      }

      // findViewById returns the type asked for without checking, so a view of another class at
      // this ID passes the null test and fails only at this assignment, with ClassCastException
      // instead of the missing-view error.
      id = R.id.fr_week_recent_7days_lineChartView;
      WeekRecent7DaysLineChartView frWeekRecent7daysLineChartView = rootView.findViewById(id);
      if (frWeekRecent7daysLineChartView == null) {
        break missingId;
      }

      id = R.id.fr_week_recent_7days_nodata_icon;
      ImageView frWeekRecent7daysNodataIcon = rootView.findViewById(id);
      if (frWeekRecent7daysNodataIcon == null) {
        break missingId;
      }

      // The wrapper containers for the week and year sections are bound here, but bind never reads
      // or changes their visibility; callers decide which views are shown.
      id = R.id.fr_week_recent_7days_record_datas_container_wrapper;
      ConstraintLayout frWeekRecent7daysRecordDatasContainerWrapper = rootView.findViewById(id);
      if (frWeekRecent7daysRecordDatasContainerWrapper == null) {
        break missingId;
      }

      id = R.id.fr_week_recent_7days_records_tip;
      TextView frWeekRecent7daysRecordsTip = rootView.findViewById(id);
      if (frWeekRecent7daysRecordsTip == null) {
        break missingId;
      }

      id = R.id.fr_year_months_barchart_container;
      LinearLayout frYearMonthsBarchartContainer = rootView.findViewById(id);
      if (frYearMonthsBarchartContainer == null) {
        break missingId;
      }

      id = R.id.fr_year_months_barchart_container_wrapper;
      HorizontalScrollView frYearMonthsBarchartContainerWrapper = rootView.findViewById(id);
      if (frYearMonthsBarchartContainerWrapper == null) {
        break missingId;
      }

      id = R.id.fr_year_months_nodata_icon;
      ImageView frYearMonthsNodataIcon = rootView.findViewById(id);
      if (frYearMonthsNodataIcon == null) {
        break missingId;
      }

      id = R.id.fr_year_months_record_datas_container;
      FrameLayout frYearMonthsRecordDatasContainer = rootView.findViewById(id);
      if (frYearMonthsRecordDatasContainer == null) {
        break missingId;
      }

      id = R.id.fr_year_months_record_datas_container_wrapper;
      ConstraintLayout frYearMonthsRecordDatasContainerWrapper = rootView.findViewById(id);
      if (frYearMonthsRecordDatasContainerWrapper == null) {
        break missingId;
      }

      id = R.id.fr_year_months_records_selected_year_tip;
      TextView frYearMonthsRecordsSelectedYearTip = rootView.findViewById(id);
      if (frYearMonthsRecordsSelectedYearTip == null) {
        break missingId;
      }

      id = R.id.fr_year_months_records_year_selected_container;
      ConstraintLayout frYearMonthsRecordsYearSelectedContainer = rootView.findViewById(id);
      if (frYearMonthsRecordsYearSelectedContainer == null) {
        break missingId;
      }

      id = R.id.frs_main_title;
      TextView frsMainTitle = rootView.findViewById(id);
      if (frsMainTitle == null) {
        break missingId;
      }

      // iv_back here is a different ID from the ivBack one bound by the device-update binding,
      // though both end up in a field named ivBack.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_with_top_toolbar;
      ConstraintLayout ivBackWithTopToolbar = rootView.findViewById(id);
      if (ivBackWithTopToolbar == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-four IDs resolved.
      id = R.id.vertical_half_guideline;
      Guideline verticalHalfGuideline = rootView.findViewById(id);
      if (verticalHalfGuideline == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Because many of them are
      // TextViews, swapping two would still compile but bind the wrong labels.
      return new ActivityFeedRecordsActLayoutBinding((RelativeLayout) rootView, frFlWeek,
          frTvWeekBottom1, frTvWeekBottom2, frTvWeekBottom3, frTvWeekBottom4, frTvWeekBottom5,
          frTvWeekBottomDay1, frTvWeekBottomDay2, frTvWeekBottomDay3, frTvWeekBottomDay4,
          frTvWeekBottomDay5, frTvWeekBottomDay6, frTvWeekBottomDay7, frTvWeekBottomDays,
          frTvYearBottom1, frTvYearBottom2, frTvYearBottom3, frTvYearBottom4, frTvYearBottom5,
          frWeekRecent7daysLineChartView, frWeekRecent7daysNodataIcon,
          frWeekRecent7daysRecordDatasContainerWrapper, frWeekRecent7daysRecordsTip,
          frYearMonthsBarchartContainer, frYearMonthsBarchartContainerWrapper, frYearMonthsNodataIcon,
          frYearMonthsRecordDatasContainer, frYearMonthsRecordDatasContainerWrapper,
          frYearMonthsRecordsSelectedYearTip, frYearMonthsRecordsYearSelectedContainer, frsMainTitle,
          ivBack, ivBackWithTopToolbar, verticalHalfGuideline);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so a missing iv_back is reported with a name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
