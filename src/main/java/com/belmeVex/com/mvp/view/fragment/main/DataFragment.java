/*
 * Shows the data tab, which has two rows: a gallery and feed records. The user record is loaded in
 * initDatas, and its mid is passed to the gallery screen when the gallery row is tapped. Clicks
 * arrive through DataFragment_ViewBinding. One shared instance is handed out until the fragment is
 * destroyed.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.data.FeedRecordsActActivity;
import com.belmeVex.com.mvp.view.activity.data.GalleryActivity;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.XBounceUtil;

/**
 * Data tab page.
 **/
public class DataFragment extends BaseFragment {

    /**
     * Shared instance; volatile so a thread that sees it non-null also sees a fully built
     * fragment.
     */
    private static volatile DataFragment instance = null;

    /**
     * Returns the same fragment on every call until it is destroyed with its screen. The lock lets
     * only one thread construct it.
     */
    public static DataFragment newInstance() {
        if (instance == null) {
            synchronized (DataFragment.class) {
                if (instance == null) {
                    instance = new DataFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance so the next newInstance call builds a new fragment.
        instance = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_data;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // This tab uses no presenter.
        return null;
    }

    @Override
    protected void initViews(View rootView) {
        Typeface mColorFace = TextStyleUtils.createTypeface(requireContext(), "huakang_boldface_W7.ttf");

        TextView topBannerTip = rootView.findViewById(R.id.data_tab_top_banner_tip);
        topBannerTip.setTypeface(mColorFace);
        // Kept as a field; its clicks are handled through onViewClicked.
        dataRecord = rootView.findViewById(R.id.data_fl_record);
    }

    @Override
    protected void initDatas() {
        // Filled before any click can use it; the gallery row reads its data.mid.
        loginBean = Utils.getLoginNews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void representStatusBar() {
        // if the main background is white, set the status bar to light mode to show black style icons.
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    private LoginBean loginBean;
    private View dataRecord;

    /**
     * Both rows bounce first and start their screen 125 ms later through a Handler on the current
     * thread's looper.
     */
    @OnClick({R.id.data_fl_gallery, R.id.data_fl_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_fl_gallery:
                XBounceUtil.startXBounce(view);
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), GalleryActivity.class);
                    // The gallery screen gets the user's mid under the "mid" key; the records
                    // screen gets no extras.
                    intent.putExtra("mid", loginBean.data.mid);
                    startActivity(intent);
                }, 125);

                break;
            case R.id.data_fl_record:
                XBounceUtil.startXBounce(view);
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), FeedRecordsActActivity.class);
                    startActivity(intent);
                }, 125);
                break;
            default:
                break;
        }
    }
}
