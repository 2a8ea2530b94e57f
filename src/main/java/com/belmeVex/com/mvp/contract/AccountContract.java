/*
 * Pairs a presenter that updates the user's header image and profile info with a view told of each
 * outcome. The header update reports a plain Base, while the info update reports a LoginBean.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;

public interface AccountContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void updateUserHeader(Context context, String userId, String token);

        void updateUerInfo(Context context, String nickName, String extra);

    }

    interface View extends BaseContract.BaseView {

        void updateUserHeaderSus(Base model);

        void updateUserInfoSus(LoginBean model);

    }

}
