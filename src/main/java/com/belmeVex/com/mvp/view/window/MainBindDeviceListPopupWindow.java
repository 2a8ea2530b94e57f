/*
 * Builds a full-screen, focusable popup that wraps a caller-supplied content layout inside a fixed
 * container layout and dims the screen while shown. The constructor inflates the container,
 * inflates the content into it, and makes taps on the root view dismiss the popup. Callers may set
 * a list adapter, then wire components by id through addContentComponentOperateListener, then show
 * with showAtLocationWithAnimation. That last call paints a translucent backdrop, which the
 * dismiss listener clears. A tapped component or device row is reported to the listener, and the
 * popup closes 215 ms later.
 */
package com.belmeVex.com.mvp.view.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.adapter.MainBindDeviceAdapter;
import com.belmeVex.com.mvp.model.CheckModel;

public class MainBindDeviceListPopupWindow extends PopupWindow {

    private static final String TAG = "com.belmeVex.com.mvp.view.window.MainBindDeviceListPopupWindow";

    private Context context;
    private RelativeLayout fakeRootContainer;
    private ConstraintLayout contentContainer;
    /**
     * Read only inside addContentComponentOperateListener, so it must be set before that method is
     * called for a RecyclerView id.
     */
    private RecyclerView.Adapter bindDevicesAdapter;

    public interface IMainBindDeviceListPopupWindowListener {
        /**
         * 用户点击弹窗内容中某个组件时调用此回调，随后弹窗延迟消失。
         * @param componentResId 被点击的弹窗组件的资源 ID
         */
        void onPopupWindowComponentOperated(final int componentResId);

        /**
         * 用户在设备列表中选中某个设备后调用此回调。
         *
         * @param componentContainer 被选中条目的视图
         * @param dataIndex 被选中条目的位置
         * @param deviceInfo 被选中的设备信息，无法获取时为 null
         */
        void onBindDeviceItemSelected(final View componentContainer, final int dataIndex, final CheckModel.DataBean deviceInfo);
    }

    public MainBindDeviceListPopupWindow(final Context context, final int contentLayoutRes) {
        super(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_main_binddevices_popupwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        this.context = context;
        // Turning clipping off lets the full-screen window extend beyond the normal screen bounds.
        setClippingEnabled(false);
        setAnimationStyle(R.style.bottom_popup_window_anim_style);

        // Resets the dimmed backdrop so the next show starts transparent. The lambda reads
        // fakeRootContainer when the popup is dismissed, after the constructor has assigned it.
        setOnDismissListener(
                () -> fakeRootContainer.setBackground(new ColorDrawable(Color.TRANSPARENT)));

        this.fakeRootContainer = getContentView()
                .findViewById(R.id.main_binddevices_popupwindow_container);
        this.contentContainer = getContentView()
                .findViewById(R.id.main_binddevices_popupwindow_content_container);
        final LayoutInflater layoutInflater =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Attaching to contentContainer makes the content's ids reachable through
        // contentContainer.findViewById later.
        layoutInflater.inflate(contentLayoutRes, contentContainer, true);


        // A tap that reaches the root view closes the popup immediately, with no delay and no
        // listener callback.
        getContentView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        MainBindDeviceListPopupWindow.super.dismiss();
                    }
                });
    }

    public void setBindDevicesAdapter(final RecyclerView.Adapter bindDevicesAdapter) {
        this.bindDevicesAdapter = bindDevicesAdapter;
    }

    public void addContentComponentOperateListener(final int componentResId,
                                                   @Nullable final IMainBindDeviceListPopupWindowListener componentOperateListener) {
        // Ids that are not found, or views that are not an ImageView, TextView or RecyclerView,
        // are silently ignored.
        if (contentContainer != null) {
            final View operateComponentItem = contentContainer.findViewById(componentResId);
            if (operateComponentItem != null) {
                if (operateComponentItem instanceof ImageView || operateComponentItem instanceof TextView) {
                    operateComponentItem.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // With a null listener, the tap does nothing and the popup
                                    // stays open.
                                    if (componentOperateListener != null) {
                                        componentOperateListener.onPopupWindowComponentOperated(componentResId);

                                        // The Handler binds to the looper of the thread running
                                        // the click, so the delayed dismiss also runs on the UI
                                        // thread.
                                        final Handler handler = new Handler();
                                        handler.postDelayed(() -> MainBindDeviceListPopupWindow.super.dismiss(), 215);
                                    }
                                }
                            });
                } else if (operateComponentItem instanceof RecyclerView) {
                    // Without an adapter set beforehand, the RecyclerView keeps whatever adapter
                    // it already had.
                    if (bindDevicesAdapter != null) {
                        ((RecyclerView) operateComponentItem).setAdapter(bindDevicesAdapter);
                    }

                    // onSingleTapConfirmed fires only once a tap cannot become a double tap, so
                    // scrolls and double taps select nothing.
                    final GestureDetector componentRecyclerViewItemGestureDetector = new GestureDetector(context,
                            new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onSingleTapConfirmed(@NonNull final MotionEvent event) {
                                    // Taps that land between rows find no child and are ignored.
                                    final View childView =
                                            ((RecyclerView) operateComponentItem).findChildViewUnder(event.getX(), event.getY());
                                    if (childView != null) {
                                        if (componentOperateListener != null) {
                                            final RecyclerView.ViewHolder viewHolder =
                                                    ((RecyclerView) operateComponentItem).getChildViewHolder(childView);
                                            if (viewHolder != null) {
                                                CheckModel.DataBean bindDevice = null;
                                                // Device details are available only from a
                                                // MainBindDeviceAdapter. Any other adapter yields
                                                // null.
                                                if (bindDevicesAdapter != null && bindDevicesAdapter instanceof MainBindDeviceAdapter) {
                                                    bindDevice =
                                                            ((MainBindDeviceAdapter) bindDevicesAdapter).getBindDevice(viewHolder.getBindingAdapterPosition());
                                                }
                                                // getBindingAdapterPosition can be
                                                // RecyclerView.NO_POSITION (-1) while the row is
                                                // being laid out, and that value is passed through
                                                // unchanged.
                                                componentOperateListener.onBindDeviceItemSelected(viewHolder.itemView, viewHolder.getBindingAdapterPosition(), bindDevice);

                                                final Handler handler = new Handler();
                                                handler.postDelayed(() -> MainBindDeviceListPopupWindow.super.dismiss(), 215);
                                            }
                                        }
                                    }
                                    return super.onSingleTapConfirmed(event);
                                }
                            });
                    ((RecyclerView) operateComponentItem).addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener(){
                        @Override
                        public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent event) {
                            // Every intercepted event is fed to the detector. When the detector
                            // returns true, the RecyclerView takes over the gesture from its
                            // children.
                            return componentRecyclerViewItemGestureDetector.onTouchEvent(event);
                        }
                    });
                }
            }
        }
    }

    public void showAtLocationWithAnimation(@NonNull final View parent, final int gravity) {
        showAtLocation(parent, gravity, 0, 0);
        // The alpha byte 4D is 77 of 255, about 30 percent black. It is applied after
        // showAtLocation places the window at the given gravity with zero offsets.
        fakeRootContainer.setBackground(new ColorDrawable(Color.parseColor("#4D000000")));
    }
}
