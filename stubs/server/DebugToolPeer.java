package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the desktop debugging tool that the app's DebugToolManager (IDebugToolService)
 * joins over a WebSocket, at the host:port of a zwfw://zwjupiter/<host:port> link (the tool shows
 * it as a QR code): it takes the app's connection on a free local port, keeps the messages the app
 * sends (JSON {type, param}), and sends the app the tool's commands (e.g. "showCookie").
 */
public final class DebugToolPeer extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile WebSocket app;

    private DebugToolPeer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** A tool listening on a free port of this machine. */
    public static DebugToolPeer open() throws InterruptedException {
        DebugToolPeer peer = new DebugToolPeer();
        peer.start();
        if (!peer.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("debug tool stand-in did not start");
        }
        return peer;
    }

    /** host:port, as the tool's link carries it. */
    public String hostPort() {
        return "127.0.0.1:" + getPort();
    }

    public boolean joined() {
        return app != null && app.isOpen();
    }

    /** What the app has sent, oldest first. */
    public List<String> received() {
        return received;
    }

    /** A command of the tool to the joined app. */
    public void command(String command) {
        app.send(command);
    }

    public void close() throws InterruptedException {
        stop(2000);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        app = conn;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (conn == app) {
            app = null;
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        received.add("error: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
