/*
 * Empty login contract: its presenter and view add nothing to the base presenter and view.
 */
package com.belmeVex.com.mvp.contract;

import com.belmeVex.com.base.BaseContract;

public interface LoginContract {

    interface Presenter extends BaseContract.BasePresenter<LoginContract.View> {
    }

    interface View extends BaseContract.BaseView {
    }

}
