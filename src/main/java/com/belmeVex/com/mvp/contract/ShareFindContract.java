/*
 * Finds a user by friend id, then shares with them by share id. shareUserSus receives a LoginsBean
 * and shareSus a Base.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginsBean;

public interface ShareFindContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void shareUser(Context context, String isToken, String friendId);

        void share(Context context, String isToken, String shareId, String friendId, String isbSetnick);

    }

    interface View extends BaseContract.BaseView {

        void shareUserSus(LoginsBean model);

        void shareSus(Base model);

    }

}
