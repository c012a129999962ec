/*
 * Holds one WebSocket to a push server and tracks its state in a volatile field that the caller's
 * thread and OkHttp's callback threads both use. connect opens a socket only from CLOSED, moving
 * to CONNECTING and then to OPEN once the handshake succeeds. A close or a failure of the current
 * socket returns the state to CLOSED, so connect can be called again. Incoming text frames go to
 * the protocol with the application context.
 */
package com.evnovo.evnevia.common;

import android.content.Context;

import com.evnovo.evnevia.abc.push.PushProtocol;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's push channel: a WebSocket to the push server. Messages that arrive go to the protocol.
 */
public class PushClient {

    public static final int CLOSED = 0;
    public static final int CONNECTING = 1;
    public static final int OPEN = 2;

    /**
     * One OkHttp client is shared by every instance, so its connection pool and threads are
     * reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final URI uri;
    private final PushProtocol protocol;
    private volatile WebSocket socket;
    private volatile int status = CLOSED;

    public PushClient(Context context, URI uri, PushProtocol protocol) {
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.protocol = protocol;
    }

    public void connect() {
        if (status != CLOSED) {
            return;
        }
        status = CONNECTING;
        String url = uri.toString().replaceFirst("^ws", "http");
        socket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                status = OPEN;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                protocol.onMessage(context, text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // Only the socket currently held may reset the state, so a late callback from a
                // socket that a later connect replaced cannot mark the newer one closed.
                if (webSocket == socket) {
                    status = CLOSED;
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (webSocket == socket) {
                    status = CLOSED;
                }
            }
        });
    }

    public void disconnect() {
        if (socket != null) {
            // Code 1000 is the normal WebSocket closure. The status is set to CLOSED at once
            // instead of waiting for onClosed.
            socket.close(1000, null);
        }
        status = CLOSED;
    }

    public boolean isConnected() {
        return status == OPEN;
    }

    /** CLOSED, CONNECTING or OPEN. */
    public int getStatus() {
        return status;
    }

    public boolean send(String message) {
        return socket != null && socket.send(message);
    }
}
