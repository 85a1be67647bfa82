// Stand-in for Snap Kit's metric queue. No metrics server is reached here, so pushed metrics stay queued.
package com.snapchat.kit.sdk.core.metrics;

import java.util.ArrayList;
import java.util.List;

public class MetricQueue<M> {

    private final List<M> queued = new ArrayList<>();

    public synchronized void push(M metric) {
        queued.add(metric);
    }
}
