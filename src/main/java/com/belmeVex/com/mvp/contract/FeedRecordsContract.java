/*
 * Pages through a user's feed records and deletes one record by id.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.FeedRecordBean;

public interface FeedRecordsContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * page and pageSize select the slice, and showLoading is a separate flag the caller passes
         * with each request.
         */
        void getFeedRecords(Context context, String userId, int page, int pageSize, boolean showLoading);

        void deleteRecords(Context context, String recordId);
    }

    interface View extends BaseContract.BaseView {

        void getFeedRecordsSus(FeedRecordBean model);

        /**
         * A second callback for the same FeedRecordBean type, so the view can tell an appended
         * page from a fresh load.
         */
        void onLoadMoreRecords(FeedRecordBean model);

        /**
         * The deleted record's id is passed back with the result.
         */
        void deleteSus(Base base, String recordId);
    }

}
