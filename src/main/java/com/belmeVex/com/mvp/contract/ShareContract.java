/*
 * Share contract serving two families of result types: LoginsBean and ReceptionBean, and the VamAI
 * beans. The presenter lists a device's shares, lists the receptions of a share, renames friends
 * or receptions, deletes a share, fetches all receptions, and checks a device. The view overloads
 * getShareListSus, getShareReceptionListSus and checkSus once for each family.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.mvp.model.ReceptionBean;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.VamAIReceptionBean;
import com.belmeVex.com.mvp.model.VamAIShareBean;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;

public interface ShareContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * num and page select a slice of the share list for the given device and user.
         */
        void getShareList(Context context, String deviceId, int num, int page, String userId);

        void getShareReceptionList(Context context, String shareId, int num, int page,String isToken);

        void modifyFriendNickName(Context context, String friendId, String userId, String nickName, String isToken,String shareId);


        /**
         * Takes isbSetnick, friendId and extra, unlike modifyFriendNickName, which also takes
         * userId, isToken and shareId.
         */
        void modifyReceptionNick(Context context, String isbSetnick, String friendId, String extra);
        void deleteShare(Context context, String userId, String shareId, String extra);

        void getAllShareReception(Context context, String isToken);



        void check(Context context, String deviceId,String extra);
    }

    interface View extends BaseContract.BaseView {

        void getShareListSus(LoginsBean model);

        void getShareReceptionListSus(ReceptionBean model);

        void modifyFriendNickNameSus(Base model);

        void modifyReceptionNickSus(Base model);

        void deleteShareSus(Base model);

        /**
         * Overload for VamAI results. A call binds to this overload or to the LoginsBean one by
         * the argument's static type.
         */
        void getShareListSus(VamAIShareBean vamAIShareBean);

        void getShareReceptionListSus(VamAIReceptionBean vamAIReceptionBean);

        void getAllShareReceptionSus(VamAllReceptionsBean vamAllReceptionsBean);






        /**
         * There are two checkSus overloads, one for a CheckBean of VamAIProBean.DataBean and one
         * for CheckModel.
         */
        void checkSus(CheckBean<VamAIProBean.DataBean> info);
        void checkSus(CheckModel info);

    }

}
