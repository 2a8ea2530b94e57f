// Stand-in for the TUTK IOTC SDK's AVChannel (not served; native): one started AV channel of a
// Camera, with the AV index the session gave it.
package com.tutk.IOTC;

public class AVChannel {
    private final int channel;
    private final int avIndex;
    private final int avservchannel;

    AVChannel(int channel, int avIndex, int avservchannel) {
        this.channel = channel;
        this.avIndex = avIndex;
        this.avservchannel = avservchannel;
    }

    public int getChannel() {
        return channel;
    }

    public int getAVIndex() {
        return avIndex;
    }

    public int getAvservchannel() {
        return avservchannel;
    }

    @Override
    public String toString() {
        return "AVChannel{channel=" + channel + ", avIndex=" + avIndex + ", avservchannel=" + avservchannel + "}";
    }
}
