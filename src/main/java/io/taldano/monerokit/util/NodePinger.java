/*
 * Tests the RPC service of every node in a collection in parallel on a fixed pool of ten threads.
 * It blocks the caller until all tests finish or five seconds pass. Results reach the caller only
 * through the Listener handed to each test.
 */
package io.taldano.monerokit.util;

import io.taldano.monerokit.data.NodeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class NodePinger {
    public static final long MAX_TIME = 5L;
    public static final int NUM_THREADS = 10;

    public static void execute(Collection<NodeInfo> list, Listener listener) {
        ExecutorService service = Executors.newFixedThreadPool(NUM_THREADS);
        {
            List<Callable<Boolean>> tasks = new ArrayList<>();
            for (NodeInfo info : list) {
                tasks.add(() -> info.testRpcService(listener));
            }

            try {
                // The timeout covers the whole batch, not each node, and tasks still unfinished
                // when it expires are cancelled.
                service.invokeAll(tasks, MAX_TIME, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Timber.w(e);
            }

            // Interrupts any remaining tasks and releases the pool's threads.
            service.shutdownNow();
        }
    }

    public interface Listener {
        void publish(NodeInfo nodeInfo);
    }

}
