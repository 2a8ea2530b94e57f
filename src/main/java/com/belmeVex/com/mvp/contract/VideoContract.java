/*
 * Adds a foot entry by footId and cmdPath. The Base result goes to the view through addFootSus.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;

public interface VideoContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void addFoot(Context context, String footId, String cmdPath);

    }

    interface View extends BaseContract.BaseView {

        void addFootSus(Base model);

    }

}
