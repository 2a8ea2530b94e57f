// Stand-in for the Paho Android service's Ack (info.mqtt.android.service; the Android wrapper is
// not served): how received messages are acknowledged. With AUTO_ACK they are acknowledged as soon
// as they are handed to the app.
package info.mqtt.android.service;

public enum Ack {
    AUTO_ACK
}
