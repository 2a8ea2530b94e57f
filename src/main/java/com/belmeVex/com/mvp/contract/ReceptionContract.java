/*
 * Manages shares the user has received: paged listing, confirming with a status, deleting, setting
 * a remark, and batch deletion. The row-level requests take a list position.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.ShareDeviceModel;

import java.util.List;

public interface ReceptionContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getReceiveList(Context context, String userId, int page, int pageSize);

        /**
         * The position travels with the request so that onConfirmSuccess can name the same row.
         */
        void confirmShare(Context context, String userId, String shareId, int status, int position);

        void deleteShare(Context context, String userId, String shareId, int position);

        void settingShare(Context context, String userId, String shareId, String remark, int position);

        /**
         * Takes the ShareDeviceModel.ShareData items themselves, and no user id.
         */
        void batchDelete(Context context, List<ShareDeviceModel.ShareData> shareIds);

    }

    interface View extends BaseContract.BaseView {

        void onGetListSuccess(ShareDeviceModel model);

        void onConfirmSuccess(Base model, int position);

        void onDeleteSuccess(Base model, int position);

        /**
         * Along with the position, the new remark text comes back so that row can change in place.
         */
        void onSettingSuccess(Base model, int position, String remark);

        void onBatchDeleteSuccess(Base model);
    }

}
