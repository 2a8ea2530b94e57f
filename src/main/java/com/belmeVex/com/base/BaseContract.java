package com.belmeVex.com.base;

/**
 * The two sides every screen contract builds on. A feature contract declares
 * {@code interface Presenter extends BaseContract.BasePresenter<View>} and
 * {@code interface View extends BaseContract.BaseView}; screens without a presenter of their own
 * use {@link View} and the raw {@link BasePresenter} as type arguments of BaseActivity or
 * BaseFragment and return null from initPresenter().
 */
public interface BaseContract {

    /**
     * @param <V> the view the presenter reports to
     */
    interface BasePresenter<V extends BaseView> {

        /**
         * Keeps the view so that responses can be delivered to it. Calling it again with the same
         * view is harmless.
         */
        void attachView(V view);

        /**
         * Drops the view and cancels every request still running for it.
         */
        void detachView();
    }

    /**
     * Callbacks every view offers its presenter.
     */
    interface BaseView {

        /**
         * @param errorCode the kind of failure, as the presenters use it: -1 empty or unreadable
         *                  response, -2 a message from the server, -3 a generic system error,
         *                  -4 a network or mapped error code
         * @param errorMsg  the text to show the user
         */
        void showError(int errorCode, String errorMsg);

        /**
         * The server rejected the session (token expired, or the account logged in elsewhere).
         */
        void inTokenError();
    }

    /**
     * The view type of screens that have no contract of their own.
     */
    interface View extends BaseView {
    }
}
