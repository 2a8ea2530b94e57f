/*
 * Keeps one process-wide MqttAndroidClient behind an enum-backed singleton. getInstance returns
 * the single MqttManager built by the enum constant. initMqttAndroidClient creates the client with
 * automatic acknowledgement on its first call only. getClient returns that client, or null until
 * initMqttAndroidClient has run.
 */
package com.belmeVex.com.mvp.view.meijiamqtt;

import android.content.Context;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

public class MqttManager {

    private static MqttManager SINGLETON;
    private static final long serialVersionUID = -2675976638179016828L;
    private MqttAndroidClient client;

    private MqttManager(){};

    public MqttAndroidClient getClient(){
        return client;
    }
    /**
     * 这个方法的clientID最好保证多个用户是独一无二的
     */
    public MqttAndroidClient initMqttAndroidClient(Context context, String serverUri, String clientID){
        // Once a client exists, later calls ignore their context, URI and client ID and return the
        // existing client.
        if(client == null){
            client = new MqttAndroidClient(context, serverUri, clientID, Ack.AUTO_ACK);
        }
        return client;
    }

    private enum SingletonHandler {
        instance;                   //关键的实例
        private final MqttManager singleton;
        /**
         * The JVM initialises the enum constant once, on first access, so every getInstance call
         * shares this one manager.
         */
        SingletonHandler() {singleton = new MqttManager();}
    }

    /**
     * 用于单例调用
     * MqttManager.getInstance().你的接口
     */
    public static MqttManager getInstance() {
        return SingletonHandler.instance.singleton;
    }


}
