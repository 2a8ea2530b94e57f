/*
 * Manages shares a user sends out. The presenter searches users, creates a share for a device,
 * lists sent shares, deletes one and edits its remark. The view has one success callback for each
 * request.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.SearchUserModel;
import com.belmeVex.com.mvp.model.ShareDeviceModel;

public interface AddShareContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void searchUser(Context context, String userId, String keyword);

        void addShare(Context context, String userId, String friendId, String deviceId, String extra);

        void getSentShareList(Context context, String userId);

        void deleteSentShare(Context context, String userId, String shareId, String extra);

        void updateShareRemark(Context context, String userId, String shareId, String extra);

    }

    interface View extends BaseContract.BaseView {

        void onAddShareSuccess(Base model);

        void onSearchSuccess(SearchUserModel model);

        void onSentShareListSuccess(ShareDeviceModel model);

        /**
         * The deleted share's id comes back next to the result, so the view can tell which entry
         * the response concerns.
         */
        void onDeleteSentShareSuccess(Base model, String id);

        /**
         * Besides the id, the new remark content comes back too, letting the view change that one
         * entry in place.
         */
        void onShareRemarkSuccess(Base model, String id, String content);
    }

}
