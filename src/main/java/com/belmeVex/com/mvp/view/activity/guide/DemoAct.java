/*
 * Shows the signed-in member's recent monthly counts as a row of bottom-aligned columns, with
 * placeholder views for when there is no data. After the presenter is attached, initDatas finds
 * the chart containers and asks the presenter for the year data and the last-seven-days data,
 * keyed by the member id. The presenter answers through getYearDataSus, which either swaps in the
 * placeholders or rebuilds one column per month entry. The week callback leaves the screen
 * unchanged.
 */
package com.belmeVex.com.mvp.view.activity.guide;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.DemoContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.WeekModel;
import com.belmeVex.com.mvp.model.YearModel;
import com.belmeVex.com.mvp.persenter.DemoPresenter;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.MyLineChartView;

public class DemoAct extends BaseActivity<DemoContract.View, DemoContract.Presenter> implements DemoContract.View{
    private  final static  String TAG = "DemoAct";

    /*展示年份辅助变量*/
    private LinearLayout llLine;
    private LinearLayout llYearContent;


    private MyLineChartView myLineChartView;

    /**
     * This runs when the object is constructed, before initDatas, which reads loginBean.data.mid,
     * so a stored login record must exist when the screen opens.
     */
    LoginBean loginBean = Utils.getLoginNews();

    @Override
    protected int getLayoutId() {
        return R.layout.demo_layout;
    }

    @Override
    protected DemoContract.Presenter initPresenter() {
        // The presenter is attached here, and initDatas later calls it and receives results
        // through this view's callbacks.
        mPresenter = new DemoPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initViews() {

    }
    
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.fl_week0)
    FrameLayout flWeek0;

    @BindView(R.id.fl_month0)
    FrameLayout fLMonth0;

    @BindView(R.id.fl_week)
    FrameLayout flWeek;
    @BindView(R.id.fl_month)
    FrameLayout flMonth;

    @Override
    protected void initDatas() {
        myLineChartView = findViewById(R.id.myLineCharView);
        llYearContent = findViewById(R.id.llYearContent);
        llLine = findViewById(R.id.llLine);

        mPresenter.getYearData(this,loginBean.data.mid);//获取近半年的数据
        mPresenter.getWeekRecent7DaysData(this,loginBean.data.mid);//近七天的数据

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void inTokenError() {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void getYearDataSus(YearModel yearModel) {

        // A null or empty list hides both the month and week containers and shows their
        // placeholders, and no columns are built.
        if(yearModel.getData()==null || yearModel.getData().size()==0){
            flMonth.setVisibility(View.INVISIBLE);
            fLMonth0.setVisibility(View.VISIBLE);//显示暂无数据提示图
            flWeek0.setVisibility(View.VISIBLE);//显示暂无数据提示图
            flWeek.setVisibility(View.INVISIBLE); //隐藏折线图
            return;
        }else { //正常展示数据
            // Clearing the row first means a repeated callback replaces the columns instead of
            // adding more.
            llYearContent.removeAllViews();
            // Six columns share the row's measured width minus 20dp; for example, 1080 px minus 60
            // px (20dp at density 3) gives 1020 / 6 = 170 px each.
            int width = (llLine.getMeasuredWidth() - SizeUtils.dp2px(20)) / 6;
            // For example, a 500 px high row gives 500 / 5 * 4 / 200 = 2.0 px per count, so 150
            // becomes 300 px and anything above 200 is capped at 400 px.
            double pixelsPerCount = llLine.getMeasuredHeight() / 5.0 * 4 / 200; //取高度的4/5，按最大值200计算每个数值对应的像素
            for(int i=0;i<yearModel.getData().size();i++){
                int bottomHeight = 0;
                int value = yearModel.getData().get(i).getCount();
                if (value > 200){
                    bottomHeight = (int) (pixelsPerCount * 200);
                }else {
                    bottomHeight = (int)(pixelsPerCount*value);
                }
                Log.i(TAG + "", i + " = 高度: " + bottomHeight);
                // The column height is the bar height plus a fixed 50dp, so a zero count still
                // gets a 50dp column.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,bottomHeight+SizeUtils.dp2px(50));
                View monthColumn = LayoutInflater.from(this).inflate(R.layout.ll_yaer_layout, null);
                TextView tvItemNum = monthColumn.findViewById(R.id.tvItemNum);
                tvItemNum.setText(""+yearModel.getData().get(i).getCount());
                TextView tvItemYear = monthColumn.findViewById(R.id.tvItemYear);
                // The label is the last two characters of the month string, so each month value
                // needs at least two characters or substring throws.
                tvItemYear.setText(yearModel.getData().get(i).getMonth().substring(yearModel.getData().get(i).getMonth().length() - 2));
                View viewItemYear = monthColumn.findViewById(R.id.viewItemYear);
                layoutParams.gravity = Gravity.BOTTOM;
                llYearContent.addView(monthColumn,layoutParams);
            }
        }
    }

    @Override
    public void getWeekRecent7DaysDataSus(WeekModel weekModel) {
    }
}
