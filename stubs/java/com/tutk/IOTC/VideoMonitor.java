// Stand-in for the TUTK IOTC SDK's VideoMonitor (not served; native): the view a camera channel
// is shown in. A plain FrameLayout with a black background; TK_attachCamera ties it to a
// channel of a Camera stand-in, and once that channel is shown the monitor listeners hear
// monitorIsReady. While attached, the listener set with TK_setMonitorListener hears the camera's
// session state and IO-control messages. Callbacks run on the main looper.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoMonitor extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<InterfaceCtrl.MonitorListener> monitorListeners = new CopyOnWriteArrayList<>();
    private volatile IRegisterIOTCListener monitorListener;
    private volatile Camera camera;
    private volatile int channel = -1;
    private volatile boolean readyReported;

    public VideoMonitor(Context context) {
        super(context);
        init();
    }

    public VideoMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoMonitor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
    }

    /** Shows a channel of a camera here; replaces any camera attached before. */
    public void TK_attachCamera(Camera newCamera, int newChannel) {
        Camera old = camera;
        if (old != null && old != newCamera) {
            old.detachMonitor(this);
        }
        camera = newCamera;
        channel = newChannel;
        readyReported = false;
        if (newCamera == null) {
            return;
        }
        newCamera.attachMonitor(this);
        final Camera attached = newCamera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (camera != attached) {
                    return;
                }
                IRegisterIOTCListener listener = monitorListener;
                if (listener != null && attached.isSessionConnected()) {
                    listener.receiveSessionState(attached, Camera.CONNECTION_STATE_CONNECTED);
                }
                if (attached.isShowing(channel)) {
                    reportReady(channel, false);
                }
            }
        });
    }

    /** Stops showing the camera. */
    public void TK_deattachCamera() {
        Camera old = camera;
        camera = null;
        channel = -1;
        readyReported = false;
        if (old != null) {
            old.detachMonitor(this);
        }
    }

    /** Sets the listener that hears the attached camera's session state and IO-control messages. */
    public void TK_setMonitorListener(IRegisterIOTCListener listener) {
        monitorListener = listener;
    }

    /** Adds a listener that hears monitorIsReady when the attached channel is shown. */
    public void TK_registerMonitorListener(InterfaceCtrl.MonitorListener listener) {
        if (listener != null && !monitorListeners.contains(listener)) {
            monitorListeners.add(listener);
        }
    }

    public void TK_unRegisterMonitorListener(InterfaceCtrl.MonitorListener listener) {
        monitorListeners.remove(listener);
    }

    // ---- called by Camera on the main looper ----

    void channelShowing(Camera source, int shownChannel, boolean softwareDecode) {
        if (source == camera && shownChannel == channel) {
            reportReady(shownChannel, softwareDecode);
        }
    }

    void deliverSessionState(Camera source, int state) {
        IRegisterIOTCListener listener = monitorListener;
        if (source == camera && listener != null) {
            listener.receiveSessionState(source, state);
        }
    }

    void deliverIOCtrl(Camera source, int avChannel, int ioType, byte[] data) {
        IRegisterIOTCListener listener = monitorListener;
        if (source == camera && listener != null) {
            listener.receiveIOCtrlData(source, avChannel, ioType, data);
        }
    }

    private void reportReady(int readyChannel, boolean softwareDecode) {
        if (readyReported) {
            return;
        }
        readyReported = true;
        for (InterfaceCtrl.MonitorListener listener : monitorListeners) {
            listener.monitorIsReady(readyChannel, softwareDecode);
        }
    }

    // ---- the live stream (LiveDevice) ----

    private volatile int framesShown;

    /** Stand-in hook: how many frames of the attached camera's channel this monitor has shown. */
    public int standInFramesShown() {
        return framesShown;
    }

    void standInFrameShown(Camera source, int shownChannel, boolean keyFrame) {
        if (source == camera && shownChannel == channel && (framesShown > 0 || keyFrame)) {
            framesShown++;
        }
    }
}
