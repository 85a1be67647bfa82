package app.signin.internal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The requests that a client context has sent and that have not ended yet. */
public final class RequestTracker {

    public final Set<PendingRequest<?, ?>> requests = Collections.synchronizedSet(new HashSet<>());

    /** Handed to each sent request, which gives it back when it ends. */
    public final RequestToken token = new RequestToken(this);
}
