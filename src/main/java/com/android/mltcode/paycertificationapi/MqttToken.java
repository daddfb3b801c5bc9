/*
 * Handle for one asynchronous MQTT operation. Callers attach a context object and an action
 * callback, then either block with waitForCompletion or poll isComplete. After that they read the
 * exception, topics, message id, granted QoS, session-present flag or server response.
 */
package com.android.mltcode.paycertificationapi;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface MqttToken {

    Object getUserContext();

    void setUserContext(Object obj);

    MqttActionListener getActionCallback();

    /** 此操作关联的客户端 */
    MqttAsyncClient getClient();


    void setActionCallback(MqttActionListener listener);


    /**
     * 阻塞，直到此处理令牌关联的异步操作完成
     *
     * @throws MqttException
     */
    void waitForCompletion() throws MqttException;


    /**
     * 操作完成后返回true,如果您想自己检查完成而不是阻塞，请使用此方法
     * {@link #waitForCompletion}
     */
    boolean isComplete();

    MqttException getException();

    /**
     * 获取此操作关联的主题名称
     */
    String[] getTopics();

    void waitForCompletion(long timeout) throws MqttException;

    /**
     * 获取消息 id
     */
    int getMessageId();

    /**
     * 返回订阅主题支持的Qos值
     */
    int[] getGrantedQos();

    /**
     * @return session present flag
     */
    boolean getSessionPresent();

    /**
     * 获取服务端发送Mqtt响应
     */
    MqttWireResponse getResponse();
}
