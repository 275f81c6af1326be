/*
 * Saves the arguments of one EventDispatcher.W call so the call can run later. run() passes them
 * unchanged on whichever thread executes it. The Bundle is stored by reference, so any change made
 * to it before run() is seen by W.
 */
package app.analytics;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final String name;
    public final String origin;
    public final long timestampMillis;
    public final Bundle params;
    public final boolean first;
    public final boolean internal;
    public final boolean immediate;
    public final EventDispatcher service;

    public EventTask(EventDispatcher eventDispatcher, String name, String origin, long timestampMillis, Bundle bundle, boolean first, boolean internal, boolean immediate) {
        this.name = name;
        this.origin = origin;
        this.timestampMillis = timestampMillis;
        this.params = bundle;
        this.first = first;
        this.internal = internal;
        this.immediate = immediate;
        this.service = eventDispatcher;
    }

    @Override
    public final void run() {
        boolean first = this.first;
        boolean internal = this.internal;
        this.service.W(this.name, this.origin, this.timestampMillis, this.params, first, internal, this.immediate);
    }
}
