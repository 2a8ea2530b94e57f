/*
 * Loads yearly data and recent-seven-day data for one id and hands each result to the view.
 * getYearData and getWeekRecent7DaysData follow the same path. Each passes mid to the matching
 * service call, subscribes on the IO scheduler, observes on the main thread and registers with
 * addSubscribe. Each reply is sorted by code: "0000" goes to the matching success callback,
 * "0004", "0005" and "0403" go to inTokenError, and any other code goes to showError(-3). The two
 * requests are independent subscriptions, so calling both can deliver their callbacks in either
 * order.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.DemoContract;
import com.belmeVex.com.mvp.model.WeekModel;
import com.belmeVex.com.mvp.model.YearModel;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

public class DemoPresenter extends RxPresenter<DemoContract.View> implements DemoContract.Presenter {
    @Override
    public void getYearData(final Context context, String mid) {
        // With no HTTP service the method returns before subscribing, so the view gets no
        // callback.
        if (HttpManager.getHttpService() == null) return;
        addSubscribe(HttpManager.getHttpService().getYearData(mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<YearModel>(){

                    @Override
                    public void accept(YearModel data) throws Exception {
                        // The switch compares with String.equals, so only an exact "0000" reaches
                        // getYearDataSus.
                        switch (data.getCode()){
                            case "0000":
                                mView.getYearDataSus(data);
                                break;
                            case "0004":
                            case "0005":
                            // These three codes call inTokenError as the tokenError hook does, but
                            // cancelCurrent is not called from this branch.
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3, data.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        // The view is told first, and then the presenter's current work is
                        // cancelled through cancelCurrent.
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        // The error code is turned into display text by StringUtil.getErrorInfo,
                        // using the captured context.
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang",throwable.getMessage()+"---");
                        // A ConnectException gets the connection message; any other throwable gets
                        // the server-internal-error message, both with -4.
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }

    @Override
    public void getWeekRecent7DaysData(final Context context, String mid) {
        // With no HTTP service the method returns before subscribing, so the view gets no
        // callback.
        if (HttpManager.getHttpService() == null) return;
        addSubscribe(HttpManager.getHttpService().getWeekRecent7DaysData(mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<WeekModel>(){

                    @Override
                    public void accept(WeekModel data) throws Exception {
                        // This uses the same code mapping as getYearData, with
                        // getWeekRecent7DaysDataSus as the success callback.
                        switch (data.getCode()){
                            case "0000":
                                mView.getWeekRecent7DaysDataSus(data);
                                break;
                            case "0004":
                            case "0005":
                            // These codes reach inTokenError without the cancelCurrent call that
                            // the tokenError hook makes.
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3, data.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        // The view is told first, and then the presenter's current work is
                        // cancelled through cancelCurrent.
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        // The error code is turned into display text by StringUtil.getErrorInfo,
                        // using the captured context.
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang",throwable.getMessage()+"---");
                        // A ConnectException gets the connection message; any other throwable gets
                        // the server-internal-error message.
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }
}
