/*
 * Runs one of two session-timeout actions, chosen by type. Type 0 stores the timeout through I().S
 * and logs it. Any other type calls T(timeout, true) and then calls p().T with a new, empty
 * AtomicReference.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final int type;
    public final long timeoutMillis;
    public final EventDispatcher owner;

    public SessionTimeoutTask(EventDispatcher owner, long timeoutMillis, int type) {
        this.type = type;
        this.timeoutMillis = timeoutMillis;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                B5.c_2 base = this.owner;
                base.I().S.h(this.timeoutMillis);
                base.b().T.g(Long.valueOf(this.timeoutMillis), "Session timeout duration set");
                return;
            default:
                EventDispatcher eventDispatcher = this.owner;
                long timeout = this.timeoutMillis;
                eventDispatcher.T(timeout, true);
                ((MeasurementService) eventDispatcher.H).p().T(new AtomicReference());
                return;
        }
    }
}
