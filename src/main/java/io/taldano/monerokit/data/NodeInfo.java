package io.taldano.monerokit.data;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.taldano.monerokit.util.NodePinger;

/**
 * A Monero node reached over its JSON-RPC port, with the outcome of the last ping.
 */
public class NodeInfo {
    private static final int TIMEOUT_MS = (int) (NodePinger.MAX_TIME * 1000);

    private final String host;
    private final int rpcPort;
    private boolean successful;
    private long responseTime;

    public NodeInfo(String host, int rpcPort) {
        this.host = host;
        this.rpcPort = rpcPort;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Sends one get_info request to the node, records whether it answered and how long it took,
     * publishes this node to the listener and returns the result.
     */
    public boolean testRpcService(NodePinger.Listener listener) {
        long start = System.nanoTime();
        boolean answered;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL("http://" + host + ":" + rpcPort + "/json_rpc").openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write("{\"jsonrpc\":\"2.0\",\"id\":\"0\",\"method\":\"get_info\"}".getBytes(StandardCharsets.UTF_8));
            }
            answered = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            answered = false;
        } finally {
            if (connection != null) connection.disconnect();
        }
        successful = answered;
        responseTime = (System.nanoTime() - start) / 1_000_000;
        if (listener != null) listener.publish(this);
        return successful;
    }
}
