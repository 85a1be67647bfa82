package app.signin.internal;

/** A tracker's token: a request that holds it leaves the tracker when it ends. */
public final class RequestToken {

    public final RequestTracker tracker;

    public RequestToken(RequestTracker tracker) {
        this.tracker = tracker;
    }

    public void release(PendingRequest<?, ?> request) {
        tracker.requests.remove(request);
    }
}
