/*
 * Asks the user to confirm or cancel deleting a gallery image, reports the answer to an optional
 * listener and closes. A tap on either button swaps an icon's background, plays a bounce on the
 * tapped view and, 125 ms later, dismisses the dialog and then calls back. The choiceMade flag is
 * reset in initView and set by the first tap, so each built view delivers at most one answer.
 * initOnStart sizes the window to 76% of the screen width, centres it and dims the background to
 * 0.40.
 */
package com.belmeVex.com.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseDialogX;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class GalleryImageDeleteDialog extends BaseDialogX {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private OnGalleryImageDeleteListener listener;
    /**
     * Set by the first button tap. Later taps on either button are ignored.
     */
    private boolean choiceMade;

    @Override
    protected void initView(View view) {
        // Cleared each time the view is built, so a dialog shown again accepts a new choice.
        choiceMade = false;
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvTitle = view.findViewById(R.id.tvTitle);

        Typeface pingfang = TextStyleUtils.createTypeface(requireContext(),"pingfang_medium.ttf");
        Typeface custom = TextStyleUtils.createTypeface(getActivity(), "pmzdbtt2.ttf");
        tvTitle.setTypeface(custom);
        tvTitle.setTypeface(pingfang);
        tvConfirm.setTypeface(pingfang);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // Ignoring taps after the first means a double tap during the 125 ms delay cannot
                // start a second dismiss or callback.
                if (choiceMade) return;
                choiceMade = true;
                // The icon is looked up in the root view captured from initView.
                View tvConfirmIcon = view.findViewById(R.id.tv_confirm_icon);
                tvConfirmIcon.setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);

                XBounceUtil.startXBounce(v);
                // The Handler belongs to the thread handling the click. Its 125 ms delay leaves
                // the bounce visible before the dialog closes.
                new Handler().postDelayed(()->{
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // closing.
                    dismiss();
                    if(listener != null){
                        listener.onGalleryImageDeleted();
                    }
                },125);
            }
        });

        tvCancel.setTypeface(pingfang);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceMade) return;
                choiceMade = true;
                View tvConfirmIcon = view.findViewById(R.id.tv_cancel_icon);
                tvConfirmIcon.setBackgroundResource(R.drawable.flat_dialog_positive_icon3x);

                XBounceUtil.startXBounce(v);
                new Handler().postDelayed(()->{
                    dismiss();
                    if(listener != null){
                        listener.onGalleryImageDeleteCancelled();
                    }
                },125);
            }
        });
    }

    @Override
    protected void config(Dialog dialog) {
    }
    @Override
    protected void initOnStart() {
        // Assumes the Dialog and its window exist, as they do when initOnStart runs.
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.dimAmount = 0.40f;
        // For a 1080 px wide screen, 1080 * 0.76 = 820.8, which truncates to 820 px.
        windowParams.width = (int) (getScreenWidth() * 0.76f);
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;

        getDialog().getWindow().setAttributes(windowParams);
    }

    public void setListener(OnGalleryImageDeleteListener listener){
        this.listener = listener;
    }

    public interface OnGalleryImageDeleteListener{
        void onGalleryImageDeleted();
        void onGalleryImageDeleteCancelled();
    }

    /**
     * Reads the default display's metrics through WindowManager. This needs getContext() to be
     * non-null, so it only works while the dialog is attached.
     */
    public int getScreenWidth(){
        WindowManager wm=(WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gallery_image_delete_flat;
    }

    @Override
    protected int setStyle() {
        return R.style.DialogFragment;
    }

}
