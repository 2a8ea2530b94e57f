// Stand-in for the TUTK IOTC SDK's InterfaceCtrl (not served; native): the listener interfaces
// of a Camera and a VideoMonitor, each with a Simple* class whose methods do nothing, so that a
// caller overrides only what it needs.
package com.tutk.IOTC.camera;

import com.tutk.IOTC.Camera;

public final class InterfaceCtrl {
    private InterfaceCtrl() {
    }

    /** Session, channel, frame and IO-control events of a Camera (TK_registerIOTCListener). */
    public interface IRegisterIOTCListener {
        void receiveFrameData(Camera camera, int avChannel, int videoWidth, int videoHeight, boolean isIFrame);

        void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int pFrmNo,
                                           byte[] pFrmInfoBuf, boolean isIFrame, int codecId);

        void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
                              int frameCount, int incompleteFrameCount);

        void receiveSessionInfo(Camera camera, int resultCode);

        void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

        void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

        void receiveJsonIOCtrlData(Camera camera, int avChannel, String jsonRequest, String[] jsonResponse,
                                   int timeoutSec, int result);

        void retStartChannel(Camera camera, int avChannel, int ret);

        void retStartListen(Camera camera, int avChannel, Boolean ret);

        void debugSessionInfo(Camera camera, int resultCode);

        void debugChannelInfo(Camera camera, int avChannel, int resultCode);

        void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int result, byte[] data);
    }

    public static class SimpleIRegisterIOTCListener implements IRegisterIOTCListener {
        @Override
        public void receiveFrameData(Camera camera, int avChannel, int videoWidth, int videoHeight, boolean isIFrame) {
        }

        @Override
        public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int pFrmNo,
                                                  byte[] pFrmInfoBuf, boolean isIFrame, int codecId) {
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
                                     int frameCount, int incompleteFrameCount) {
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        }

        @Override
        public void receiveJsonIOCtrlData(Camera camera, int avChannel, String jsonRequest, String[] jsonResponse,
                                          int timeoutSec, int result) {
        }

        @Override
        public void retStartChannel(Camera camera, int avChannel, int ret) {
        }

        @Override
        public void retStartListen(Camera camera, int avChannel, Boolean ret) {
        }

        @Override
        public void debugSessionInfo(Camera camera, int resultCode) {
        }

        @Override
        public void debugChannelInfo(Camera camera, int avChannel, int resultCode) {
        }

        @Override
        public void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int result, byte[] data) {
        }
    }

    /** Raw frame-information blocks of a Camera (TK_registerFrameInfoListener). */
    public interface IRegisterFrameInfoListener {
        void frameDataInfo(int channel, byte[] frameInfo);
    }

    public static class SimpleIRegisterFrameInfoListener implements IRegisterFrameInfoListener {
        @Override
        public void frameDataInfo(int channel, byte[] frameInfo) {
        }
    }

    /** Camera-level events (TK_setCameraListener). */
    public interface CameraListener {
        void OnSnapshotComplete();
    }

    public static class SimpleCameraListener implements CameraListener {
        @Override
        public void OnSnapshotComplete() {
        }
    }

    /** VideoMonitor events (VideoMonitor.TK_registerMonitorListener). */
    public interface MonitorListener {
        void monitorIsReady(int channel, boolean isSoftwareDecode);
    }

    public static class SimpleMonitorListener implements MonitorListener {
        @Override
        public void monitorIsReady(int channel, boolean isSoftwareDecode) {
        }
    }
}
