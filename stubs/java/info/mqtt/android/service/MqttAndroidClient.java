// Stand-in for the Paho Android service's MqttAndroidClient (info.mqtt.android.service; the
// Android wrapper is not served, while the Paho Java client org.eclipse.paho.client.mqttv3 1.2.5
// is). The app only constructs it (MqttManager), so this keeps the constructor: it hands on to a
// Paho MqttAsyncClient for the same server URI and client id, with in-memory persistence.
package info.mqtt.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private final Ack ackType;
    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverURI, String clientId, Ack ackType) {
        this.ackType = ackType == null ? Ack.AUTO_ACK : ackType;
        try {
            this.client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException("cannot create MQTT client for " + serverURI, e);
        }
    }
}
