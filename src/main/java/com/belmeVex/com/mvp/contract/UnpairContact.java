/*
 * Unpairs by code alone, or unbinds by id and code. Unpair reports a Base, and unbind reports an
 * UnbindModel along with a Context.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.UnbindModel;

public interface UnpairContact {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void unpair(Context context, String code);

        void unbind(Context context, String id, String code);

    }

    interface View extends BaseContract.BaseView {

        void unpairSus(Base model);


        void unbindSus(Context context, UnbindModel model);

    }
}
