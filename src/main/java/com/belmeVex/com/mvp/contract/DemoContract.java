/*
 * Loads per-user statistics for two periods, the most recent seven days and a year. Each result
 * goes to its own view callback, as a WeekModel or a YearModel.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.WeekModel;
import com.belmeVex.com.mvp.model.YearModel;

public interface DemoContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getWeekRecent7DaysData(Context context, String userId);

        void getYearData(Context context, String userId);

    }

    interface View extends BaseContract.BaseView {

        void getWeekRecent7DaysDataSus(WeekModel model);

        void getYearDataSus(YearModel model);

    }

}
