// Stand-in for the TUTK IOTC SDK's IRegisterVideoDataListener (not served; native): receives raw
// audio and video frames of a camera's channels.
package com.tutk.IOTC;

public interface IRegisterVideoDataListener {
    void onReceiveVideoData(Camera camera, int avChannel, byte[] decodeBefore, byte[] decodeAfter, long timestamp, boolean isIFrame);

    void onRecvVideoFrame(Camera camera, int avChannel, int frameNum, long timeStamp, boolean isIFrame, byte[] receiveVideoData);

    void onRecvAudioData(Camera camera, int avChannel, int frameNum, long timeStamp, byte[] receiveAudioData);
}
