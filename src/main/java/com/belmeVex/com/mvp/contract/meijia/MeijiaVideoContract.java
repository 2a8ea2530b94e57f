/*
 * Declares a view and presenter pair: the presenter's addFoot takes a Context plus mid and device
 * strings, and the view declares addFootSus to receive a Base result.
 */
package com.belmeVex.com.mvp.contract.meijia;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;

public interface MeijiaVideoContract {

    interface View extends BaseContract.BaseView {
        void addFootSus(Base base);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        void addFoot(Context context, String mid, String device);
    }
}
