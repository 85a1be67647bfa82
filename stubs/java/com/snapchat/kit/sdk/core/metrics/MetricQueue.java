// Stand-in for Snap Kit's metric queue. No metrics server is reached here, so pushed metrics are dropped.
package com.snapchat.kit.sdk.core.metrics;

public class MetricQueue<M> {

    public void push(M metric) {
    }
}
