/*
 * Runs one deferred action, chosen by opcode, on whatever thread executes it. The two untyped
 * arguments are cast to the types that branch expects. The branches cover analytics consent and
 * session lookups, sending the current screen to a bound service, completing task continuations
 * and calling their listeners, removing view and lifecycle callbacks, recreating an activity, and
 * scrolling or paging UI. Each opcode must be paired with arguments of the matching runtime types,
 * or its casts throw ClassCastException. Any opcode not handled by a case goes to the default
 * branch. Both constructors fill the same three fields, only taking them in a different order.
 */
package app.analytics;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.cyriro.android.takequiz.questiongridsheet.QuestionGridSheet;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class DispatchTask implements Runnable {
    /**
     * Selects the switch branch in run(). arg1 is read there as "task" and arg2 as "service", and
     * their meaning depends on this value.
     */
    public final int opcode;
    public final Object arg1;
    public final Object arg2;

    public DispatchTask(int opcode, Object arg1, Object arg2, boolean immediate) {
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public DispatchTask(Object arg2, int opcode, Object arg1) {
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object task = this.arg1;
        Object service = this.arg2;
        switch (opcode) {
            // Answers a session-id request. The listener gets a stored id only when
            // analytics-storage consent is granted, I().Q with the current time returns false, and
            // Y.g() is nonzero. In every other case it gets d(null).
            case 0: {
                com.google.android.gms.internal.measurement.W_2 listener = (com.google.android.gms.internal.measurement.W_2) task;
                EventDispatcher dispatcher = (EventDispatcher) service;
                B5.c_2 context = dispatcher.N();
                Long sessionId = null;
                // Without consent, sessionId stays null, so the code below sends null to the
                // listener rather than leaving it waiting.
                if (!context.I().W().i(ConsentType.ANALYTICS_STORAGE)) {
                    context.b().R.h("Analytics storage consent denied; will not get session id");
                } else if (!context.I().Q(((MeasurementService) context.H).T.currentTimeMillis()) && context.I().Y.g() != 0L) {
                    // A stored value of 0 counts as no session, so a zero id is never passed on.
                    sessionId = context.I().Y.g();
                }
                if (sessionId != null) {
                    Snapshot snapshot = ((MeasurementService) dispatcher.H).R;
                    MeasurementService.e(snapshot);
                    snapshot.f0(listener, sessionId);
                    return;
                }
                // A RemoteException from the listener is only logged and is not rethrown.
                try {
                    listener.d(null);
                    return;
                } catch (RemoteException e) {
                    Logger logger = ((MeasurementService) dispatcher.H).O;
                    MeasurementService.g(logger);
                    logger.M.g(e, "getSessionId failed with exception");
                    return;
                }
            }
            // Applies proposed DMA consent only when CharStateFactory.h, given the proposed a and
            // the stored a, returns true. If so, it persists the proposed string b and tells the
            // ScreenTracker. Otherwise the proposal is logged and dropped.
            case 1: {
                DmaConsentSettings sharedPreferences = (DmaConsentSettings) task;
                B5.c_2 sharedPreferences2 = (EventDispatcher) service;
                PersistedState p = sharedPreferences2.I();
                p.K();
                p.K();
                // When the key is absent, getString returns null, and that null is what c
                // receives.
                DmaConsentSettings sharedPreferences3 = DmaConsentSettings.c(p.U().getString("dma_consent_settings", null));
                if (CharStateFactory.h(sharedPreferences.a, sharedPreferences3.a)) {
                    SharedPreferences.Editor sharedPreferences4 = p.U().edit();
                    sharedPreferences4.putString("dma_consent_settings", sharedPreferences.b);
                    // apply() queues the write and does not wait for it, so the tracker steps
                    // below run before the write is known to be on disk.
                    sharedPreferences4.apply();
                    Logger sharedPreferences5 = sharedPreferences2.b();
                    sharedPreferences5.U.g(sharedPreferences, "Setting DMA consent(FE)");
                    MeasurementService sharedPreferences6 = (MeasurementService) sharedPreferences2.H;
                    ScreenTracker sharedPreferences7 = sharedPreferences6.p();
                    sharedPreferences7.K();
                    sharedPreferences7.O();
                    // When a0() is true and J().O0() is below 241200, V(false) is called and no
                    // TrackerTask is scheduled.
                    if (sharedPreferences7.a0() && sharedPreferences7.J().O0() < 241200) {
                        sharedPreferences6.p().V(false);
                        return;
                    }
                    ScreenTracker serviceManager = sharedPreferences6.p();
                    serviceManager.K();
                    serviceManager.O();
                    // A TrackerTask of type 0 is given the tracker through H before S schedules
                    // it.
                    TrackerTask runnable = new TrackerTask(0);
                    runnable.H = serviceManager;
                    serviceManager.S(runnable);
                    return;
                }
                Logger sharedPreferences8 = sharedPreferences2.b();
                Integer consentFlags = sharedPreferences.a;
                sharedPreferences8.S.g(consentFlags, "Lower precedence consent source ignored, proposed source");
                return;
            }
            // Passes the Boolean on to V, always with true as the second flag.
            case 2:
                ((EventDispatcher) service).V((Boolean) task, true);
                return;
            // Sends the current screen through the bound interface K along with the app's package
            // name. A null ScreenInfo is sent as two nulls and 0L. c0() runs only after a
            // successful send.
            case 3: {
                ScreenTracker tracker = (ScreenTracker) service;
                ServiceInterface batchWriter = tracker.K;
                if (batchWriter == null) {
                    tracker.b().M.h("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo batchWriter1 = (ScreenInfo) task;
                    if (batchWriter1 == null) {
                        batchWriter.h(null, null, 0L, ((MeasurementService) tracker.H).G.getPackageName());
                    } else {
                        batchWriter.h(batchWriter1.a, batchWriter1.b, batchWriter1.c, ((MeasurementService) tracker.H).G.getPackageName());
                    }
                    tracker.c0();
                    return;
                } catch (RemoteException e3) {
                    tracker.b().M.g(e3, "Failed to send current screen to the service");
                    return;
                }
            }
            // Handles a service disconnect. If K is already null, nothing happens, so a repeated
            // disconnect does not log or call W() again.
            case 4: {
                ScreenTracker tracker = ((TrackerConnection) service).I;
                tracker.K();
                if (tracker.K == null) {
                    return;
                }
                tracker.K = null;
                tracker.b().U.g((ComponentName) task, "Disconnected from device MeasurementService");
                tracker.K();
                tracker.W();
                return;
            }
            // Appends the runnable in arg2 to the sink's V list, creating the list the first time.
            // Y() is called afterwards.
            case 5: {
                ErrorSink sendDataBatchingValueWrite = (ErrorSink) task;
                sendDataBatchingValueWrite.W();
                sendDataBatchingValueWrite.c().K();
                if (sendDataBatchingValueWrite.V == null) {
                    sendDataBatchingValueWrite.V = new ArrayList();
                }
                sendDataBatchingValueWrite.V.add((Runnable) service);
                sendDataBatchingValueWrite.Y();
                return;
            }
            // Cases 6 and 7 pass a Throwable or a value to the SingleEmitter held in the w_2's H.
            case 6:
                ((SingleEmitter) ((j5.w_2) service).H).onError((Throwable) task);
                return;
            case 7:
                ((SingleEmitter) ((j5.w_2) service).H).onSuccess(task);
                return;
            // J is set to true before the entry is removed from G.
            case 8:
                ((lb.t_2) task).J = true;
                ((lb.u_2) service).G.remove((lb.t_2) task);
                return;
            case 9:
                n7.p_2.a((n7.p_2) service, (L3.s_2) task);
                return;
            // If the task's d flag is set, J.n() is called and the continuation is skipped.
            // Otherwise I.then's result goes to J.m. A RuntimeExecutionException is unwrapped to
            // its cause when that cause is an Exception, and is passed as-is otherwise.
            case 10: {
                if (((o6.o_2) task).d) {
                    ((o6.l_2) service).J.n();
                    return;
                }
                Object then;
                try {
                    then = ((o6.l_2) service).I.then((o6.g_2) task);
                } catch (RuntimeExecutionException e6) {
                    Object cause = e6.getCause();
                    if (cause instanceof Exception) {
                        ((o6.l_2) service).J.l((Exception) cause);
                        return;
                    } else {
                        ((o6.l_2) service).J.l(e6);
                        return;
                    }
                } catch (Exception e7) {
                    ((o6.l_2) service).J.l(e7);
                    return;
                }
                ((o6.l_2) service).J.m(then);
                return;
            }
            // Like case 10, but the continuation returns another task. A null return is passed to
            // r as a NullPointerException. Otherwise this continuation is registered on the
            // returned task through b and through two m_2 listeners, each added with x and
            // followed by p().
            case 11: {
                o6.l_2 continuation = (o6.l_2) service;
                o6.g_2 successContinuation;
                try {
                    successContinuation = (o6.g_2) continuation.I.then((o6.g_2) task);
                } catch (RuntimeExecutionException e8) {
                    if (e8.getCause() == null || !(e8.getCause() instanceof Exception)) {
                        continuation.J.l(e8);
                        return;
                    } else {
                        continuation.J.l((Exception) e8.getCause());
                        return;
                    }
                } catch (Exception e9) {
                    continuation.J.l(e9);
                    return;
                }
                if (successContinuation == null) {
                    continuation.r(new NullPointerException("Continuation returned null"));
                    return;
                }
                U3.p_2 executor = o6.i_2.b;
                successContinuation.b(executor, continuation);
                o6.o_2 next = (o6.o_2) successContinuation;
                o6.m_2 successListener = new o6.m_2(executor, (o6.d_2) continuation);
                p5.o_2 listenerQueue = next.b;
                listenerQueue.x(successListener);
                next.p();
                listenerQueue.x(new o6.m_2(executor, (o6.b_2) continuation));
                next.p();
                return;
            }
            // Cases 12 to 14 call the listener held in J while holding the lock I. When J is null,
            // the call is skipped.
            case 12: {
                o6.m_2 taskListener = (o6.m_2) service;
                synchronized (taskListener.I) {
                    o6.c_2 completeListener = (o6.c_2) taskListener.J;
                    if (completeListener != null) {
                        completeListener.onComplete((o6.g_2) task);
                    }
                }
                return;
            }
            case 13: {
                o6.m_2 taskListener2 = (o6.m_2) service;
                synchronized (taskListener2.I) {
                    o6.d_2 successListener1 = (o6.d_2) taskListener2.J;
                    if (successListener1 != null) {
                        // checkNotNull throws NullPointerException when d() returns null, so a
                        // null result never reaches r.
                        successListener1.r(Preconditions.checkNotNull(((o6.g_2) task).d()));
                    }
                }
                return;
            }
            case 14: {
                o6.m_2 taskListener3 = (o6.m_2) service;
                synchronized (taskListener3.I) {
                    o6.e_2 failureListener = (o6.e_2) taskListener3.J;
                    if (failureListener != null) {
                        failureListener.b(((o6.g_2) task).e());
                    }
                }
                return;
            }
            case 15: {
                o6.m_2 taskListener4 = (o6.m_2) service;
                o6.g_2 firstCompleted;
                try {
                    firstCompleted = ((o6.f_2) taskListener4.I).then(((o6.g_2) task).e());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() == null || !(e.getCause() instanceof Exception)) {
                        taskListener4.r(e);
                        return;
                    } else {
                        taskListener4.r((Exception) e.getCause());
                        return;
                    }
                } catch (CancellationException cancellationException) {
                    taskListener4.h();
                    return;
                } catch (Exception e) {
                    taskListener4.r(e);
                    return;
                }
                if (firstCompleted == null) {
                    taskListener4.r(new NullPointerException("Continuation returned null"));
                    return;
                }
                U3.p_2 anyCompleted = o6.i_2.b;
                firstCompleted.b(anyCompleted, taskListener4);
                o6.o_2 next = (o6.o_2) firstCompleted;
                o6.m_2 successListener = new o6.m_2(anyCompleted, (o6.d_2) taskListener4);
                p5.o_2 listenerQueue = next.b;
                listenerQueue.x(successListener);
                next.p();
                listenerQueue.x(new o6.m_2(anyCompleted, (o6.b_2) taskListener4));
                next.p();
                return;
            }
            // Runs the Callable and passes its result to m. An Exception goes to l, and any other
            // Throwable, such as an Error, is wrapped in a RuntimeException first.
            case 16: {
                o6.o_2 source = (o6.o_2) task;
                try {
                    source.m(((Callable) service).call());
                    return;
                } catch (Exception e) {
                    source.l(e);
                    return;
                } catch (Throwable t) {
                    source.l(new RuntimeException(t));
                    return;
                }
            }
            // Sets the d flag of the j5.v_2 instance and H.H. It then removes the draw listener in
            // arg1 from the view's observer and clears H.G.
            case 17: {
                j5.v_2 source = j5.v_2.a();
                w5.m_2.a();
                source.d.set(true);
                p5.d_2 drawTracker = (p5.d_2) service;
                drawTracker.H.H = true;
                drawTracker.G.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) task);
                drawTracker.H.G.clear();
                return;
            }
            case 18:
                ((q1.i_2) task).G = service;
                return;
            case 19:
                ((Application) task).unregisterActivityLifecycleCallbacks((q1.i_2) service);
                return;
            // Calls d with an extra reason string when d is set, and falls back to e otherwise.
            case 20: {
                Object expectedHighestTier = service;
                Object activityState = task;
                try {
                    if (q1.j.d != null) {
                        q1.j.d.invoke(activityState, expectedHighestTier, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        q1.j.e.invoke(activityState, expectedHighestTier, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are dropped without logging.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    return;
                }
            }
            case 21: {
                RecyclerView recyclerView = (RecyclerView) task;
                List page = (List) service;
                // Scrolls to the last item. With 5 items the position is 4, and with an empty list
                // it is -1.
                int lastPosition = page.size() - 1;
                recyclerView.scrollToPosition(lastPosition);
                return;
            }
            case 22: {
                Object coalescedSource = task;
                Typeface key = (Typeface) service;
                // Nothing is forwarded while state is null.
                t1.b_2 signalSource = (t1.b_2) ((MultiRoleHandler) coalescedSource).state;
                if (signalSource != null) {
                    signalSource.i(key);
                }
                return;
            }
            case 23:
                ((B1.a_2) task).c(service);
                return;
            // The default branch also runs for negative opcodes or ones above 23. It expects a
            // QuestionGridSheet and a z9.e_2 whose g becomes the pager's current item.
            default:
                ((QuestionGridSheet) task).d0.setCurrentItem(((z9.e_2) service).g);
        }
    }
}
