package com.belmeVex.com.http;

import com.belmeVex.com.base.BaseContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the attached view and the RxJava subscriptions of the requests it
 * started, so that they can be cancelled together.
 *
 * @param <V> the view the presenter reports to
 */
public class RxPresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    /**
     * The attached view, or null after {@link #detachView()}.
     */
    protected V mView;

    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Keeps a running request so that {@link #cancelCurrent()} and {@link #detachView()} can stop
     * it. A null disposable is ignored.
     */
    protected void addSubscribe(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * Cancels every request started so far. The presenter stays usable: later requests are kept as
     * usual.
     */
    protected void cancelCurrent() {
        mCompositeDisposable.clear();
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        cancelCurrent();
    }
}
