/*
 * Plain TCP transport for the Paho MQTT client: the constructor stores the socket factory, host
 * and port, start() creates and connects the socket, and the stream getters and stop() then act on
 * that socket. setConnectTimeout must be called before start() for the timeout to apply.
 * getInputStream and getOutputStream need start() to have run, since socket is assigned only
 * there.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import org.eclipse.paho.client.mqttv3.MqttException;

public class TcpNetworkModule implements ConnectionModule {

    public SocketFactory socketFactory;
    public Socket socket;
    public String host;
    public int port;
    /**
     * Given in seconds; the default 0 is passed to Socket.connect as 0 ms, which means no timeout.
     */
    public int connectTimeout;

    public static final String className = TcpNetworkModule.class.getName();
    public final static MqttLogger logger = MqttLoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat",
            className);

    public TcpNetworkModule(SocketFactory socketFactory, String host, int port, String resourceContext) {
        // logger is static, so this resource name applies to every instance sharing it.
        logger.setResourceName(resourceContext);
        this.socketFactory = socketFactory;
        this.host = host;
        this.port = port;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    @Override
    public String getServerURI() {
        return new StringBuffer("tcp://").append(host).append(":").append(port).toString();
    }

    @Override
    public void start() throws IOException, MqttException {
        try {
            logger.logFine(className, "start", "252", new Object[]{host, new Integer(port), new Long(connectTimeout * 1000)});
            InetSocketAddress sockaddr = new InetSocketAddress(host, port);
            socket = socketFactory.createSocket();
            // Seconds become milliseconds here, so a timeout of 30 waits up to 30000 ms.
            socket.connect(sockaddr, connectTimeout * 1000);
        } catch (ConnectException ex) {
            logger.logFineError(className, "start", "250", null, ex);
            // Only ConnectException is wrapped, as code 32103; other IOExceptions, such as a
            // connect timeout, propagate unchanged.
            throw new MqttException(32103, ex);
        }
    }

    @Override
    public void stop() throws IOException {
        // Does nothing when start() never assigned a socket.
        if (socket != null) {
            socket.close();
        }
    }
}
