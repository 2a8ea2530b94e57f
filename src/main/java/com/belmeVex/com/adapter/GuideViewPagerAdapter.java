/*
 * Shows a fixed onboarding sequence of three pages, built in the constructor from image, title,
 * content and progress resources. Every page but the last shows a next arrow and a progress image;
 * the last page instead shows an enter button. Either button plays a bounce animation and then
 * asks the listener to move to the next index, or calls onStart on the last page.
 */
package com.belmeVex.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.model.GuideBean;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends RecyclerView.Adapter<GuideViewPagerAdapter.ViewHolder> {
    private final Context mContext;
    private List<GuideBean> guides;
    private OnNextClickListener onNextClickListener;


    public GuideViewPagerAdapter(Context context) {
        mContext = context;
        initRes();
    }

    private void initRes() {
        guides = new ArrayList<>();
        initThenAdd();
    }

    /**
     * The order of the adds is the page order. On the last page, -1 means there is no progress
     * image.
     */
    private void initThenAdd() {
        GuideBean guideBean1 = new GuideBean(R.drawable.guide_step1_3x, R.string.guide_title_step1,
                R.string.guide_content_step1, R.drawable.guide_progress_step1_3x);
        guides.add(guideBean1);
        GuideBean guideBean2 = new GuideBean(R.drawable.guide_step2_3x, R.string.guide_title_step2,
                R.string.guide_content_step2, R.drawable.guide_progress_step2_3x);
        guides.add(guideBean2);
        GuideBean guideBean3 = new GuideBean(R.drawable.guide_step3_3x, R.string.guide_title_step3,
                R.string.guide_content_step3, -1);
        guides.add(guideBean3);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_guide_viewpager, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GuideViewPagerAdapter.ViewHolder viewHolder, int i) {
        Glide.with(mContext).load(guides.get(i).getImage()).into(viewHolder.guidePage);
        // Skips loading for the last page's -1; that page hides the progress view anyway.
        if (guides.get(i).getProgress() > 0)
            Glide.with(mContext).load(guides.get(i).getProgress()).into(viewHolder.ivGuideProgress);

        viewHolder.tvGuideTitleBG.setText(guides.get(i).getTitle());
        viewHolder.tvGuideContent.setText(guides.get(i).getContent());

        // Both buttons share the same logic based on the bound index i. With three pages, a tap on
        // page 1 calls onNext(2) and a tap on page 2 calls onStart.
        viewHolder.ivGuideActionNext.setOnClickListener(v -> {
            XBounceUtil.startXBounce(v);
            // With no listener set, a tap only plays the bounce.
            if (onNextClickListener == null) return;
            if (guides.size() - 1 == i) {
                onNextClickListener.onStart();
            } else {
                onNextClickListener.onNext(i + 1);
            }
        });
        viewHolder.tvGuideActionEnter.setOnClickListener(v -> {
            XBounceUtil.startXBounce(v);
            if (onNextClickListener == null) return;
            if (guides.size() - 1 == i) {
                onNextClickListener.onStart();
            } else {
                onNextClickListener.onNext(i + 1);
            }
        });
        // For three pages, indices 0 and 1 show the next arrow and progress image; index 2 shows
        // only the enter button.
        viewHolder.ivGuideActionNext.setVisibility(guides.size() - 1 > i ? View.VISIBLE : View.GONE);
        viewHolder.tvGuideActionEnter.setVisibility(guides.size() - 1 == i ? View.VISIBLE : View.GONE);
        viewHolder.ivGuideProgress.setVisibility(guides.size() - 1 <= i ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return guides.size();
    }

    public void setOnNextClickListener(OnNextClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }

    public interface OnNextClickListener {
        void onNext(int position);

        void onStart();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView guidePage;
        ImageView ivGuideProgress;
        TextView tvGuideTitleBG;
        TextView tvGuideContent;
        ImageView ivGuideActionNext;
        TextView tvGuideActionEnter;

        public ViewHolder(View inflate) {
            super(inflate);
            ivGuideProgress = inflate.findViewById(R.id.iv_guide_progress);
            guidePage = inflate.findViewById(R.id.item_guide);
            tvGuideTitleBG = inflate.findViewById(R.id.tv_guide_title_bg);
            tvGuideContent = inflate.findViewById(R.id.tv_guide_content);
            ivGuideActionNext = inflate.findViewById(R.id.iv_guide_action_next);
            tvGuideActionEnter = inflate.findViewById(R.id.bt_guide_action_enter);
            // Only the enter button gets the custom font; the other text views keep the layout's
            // font.
            tvGuideActionEnter.setTypeface(TextStyleUtils.createTypeface(inflate.getContext(), "pingfang_medium.ttf"));
        }
    }
}
