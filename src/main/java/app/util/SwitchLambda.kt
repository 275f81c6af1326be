/*
 * A one-argument function whose invoke picks one of thirty branches by kind and casts capture,
 * argument and often the call argument p1 to the types that branch needs. The branches remove a
 * posted runnable, attach a view, fill log maps, and detach waiters under locks. Others place
 * measured children from cached frames, subscribe an Observable into state, and set up or map
 * navigation. The rest complete a future from a coroutine outcome and send repository API calls
 * with the user's session token. Kinds 23 to 28 and the default send those API calls. A value of
 * the wrong type in any slot throws ClassCastException.
 */
package app.util

import B0.W_2
import B0.X_2
import C.u0_2
import E.t_2
import E0.U_2
import Rb.e_2
import T.B0_2
import V.M_2
import V.g_2
import V.q0_2
import V.u_2
import app.datastore.ExamRepository
import app.datastore.ResultMappers
import b1.q
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchMockExamQuestionsRequest
import com.cyriro.android.api.request.FetchQuestionsByExamRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest
import com.cyriro.android.api.request.FetchReferralInfoRequest
import com.cyriro.android.api.request.IsLevelUpEnabledRequest
import com.cyriro.android.api.request.OnboardingCompletedRequest
import app.layout.scope.h_2
import app.layout.scope.o_2
import app.layout.scope.s_2
import g3.A_2
import g3.D_2
import g3.G_2
import g3.H_2
import g3.S_2
import g3.m_2
import g3.y_2
import app.exam.ui.i_2
import o0.V_2
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import java.util.HashSet
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.window.PopupPositionProvider
import io.reactivex.rxjava3.core.Observable

/**
 * Single-argument function whose behaviour is chosen by [kind]; [capture] and [argument] are the
 * values the chosen branch works with.
 */
class SwitchLambda(
    @JvmField val capture: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Side-effect branches return Unit; the others return a wrapper object, a nullable entry
        // or an API result.
        when (kind) {
            // Removes the argument runnable from capture's I; p1 is ignored.
            0 -> {
                (capture as e_2).I.removeCallbacks(argument as Runnable)
                return Unit
            }
            // The view is added to K with the params L before d receives the layout direction.
            1 -> {
                val popup = capture as B0_2
                val params = popup.L
                popup.K.addView(popup, params)
                popup.d(argument as LayoutDirection)
                return t_2(7, popup)
            }
            // Writes into the caller's map in place, so p1 must be mutable; existing error,
            // writekey and message entries are overwritten.
            2 -> {
                val map = p1 as MutableMap<String, Any?>
                map["error"] = (capture as Exception).toString()
                map["writekey"] = argument as String
                map["message"] = "Error retrieving settings"
                return Unit
            }
            // Only the message key is written, as "event-" followed by capture's h().
            3 -> {
                val map = p1 as MutableMap<String, Any?>
                map["message"] = "event-" + (capture as com.segment.analytics.kotlin.core.a_2).h()
                val event = argument as U9.k
                Objects.toString(event.a())
                event.javaClass.toString()
                return Unit
            }
            // Under capture's lock H, the waiter held by the ref is removed from J. An unset ref
            // throws inside the lock, with the same message as an uninitialized lateinit property.
            4 -> {
                val recomposer = capture as g_2
                val awaiterRef = argument as Ref.ObjectRef<*>
                synchronized(recomposer.H) {
                    val awaiter = awaiterRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    recomposer.J.remove(awaiter as V.f_2)
                }
                return Unit
            }
            // Removes the continuation from list d while holding lock c; p1 is ignored.
            5 -> {
                val owner = capture as M_2
                val continuation = argument as CancellableContinuation<Unit>
                synchronized(owner.c) {
                    (owner.d as MutableList<Any?>).remove(continuation)
                }
                return Unit
            }
            // Completion handler where p1 is the cause. Under lock b, the captured error is stored
            // in d and r moves to ShutDown. A cause that is not a cancellation is attached to the
            // error as suppressed. For example, error IOException with cause IllegalStateException
            // leaves d holding the IOException with the other suppressed. A CancellationException
            // cause leaves the IOException alone, and a null error makes d null whatever the
            // cause.
            6 -> {
                val cause = p1 as Throwable?
                val recomposer = capture as q0_2
                val error = argument as Throwable?
                synchronized(recomposer.b) {
                    if (error != null) {
                        if (cause != null && cause !is CancellationException) {
                            error.addSuppressed(cause)
                        }
                    }
                    recomposer.d = error
                    recomposer.r.l(null, Recomposer.State.ShutDown)
                }
                return Unit
            }
            // p1 goes to capture's y and, when a set is given, is also recorded in it; a null set
            // is skipped.
            7 -> {
                (capture as u_2).y(p1)
                (argument as HashSet<Any?>?)?.add(p1)
                return Unit
            }
            // p1 is combined with the argument through g, and the result is handed to capture's X.
            8 -> {
                val modifier = (p1 as i0.m_2).g(argument as i0.m_2)
                (capture as androidx.compose.ui.node.a_2).X(modifier)
                return Unit
            }
            // The provider is set before i runs; a new b1.e_2 is returned.
            9 -> {
                val popup = capture as q
                popup.setPositionProvider(argument as PopupPositionProvider)
                popup.i()
                return b1.e_2()
            }
            // Places each measurable from frames cached in d, keyed by the j0 value of each widget
            // of a.
            10 -> {
                val measurer = capture as d1.u_2
                val measurables = argument as List<*>
                val frameCache = measurer.d
                // The cache is filled only when empty, so later calls reuse the frames taken on
                // the first fill.
                if (frameCache.isEmpty()) {
                    for (widget in measurer.a.x0 as ArrayList<i1.e_2>) {
                        val companion = widget.j0
                        if (companion !is B0.M_2) {
                            continue
                        }
                        val frame = widget.k_2
                        val parent = frame.a
                        // A frame with a parent takes b and c from the parent's t() and u() before
                        // the snapshot is made.
                        if (parent != null) {
                            frame.b = parent.t()
                            frame.c = parent.u()
                            parent.t()
                            parent.u()
                            frame.a(parent.k_2)
                        }
                        frameCache.put(companion, h1.d_2(frame))
                    }
                }
                for (index in measurables.indices) {
                    val measurable = measurables[index] as B0.M_2
                    // The loop stops at the first measurable with no cached frame, so later
                    // measurables are not placed.
                    val frame = frameCache[measurable] ?: break
                    val placeables = measurer.b
                    // Frames without any transform are placed directly, others with a graphics layer
                    if (frame.f.isNaN() && frame.g.isNaN() && frame.h.isNaN() && frame.i.isNaN() && frame.j.isNaN() &&
                        frame.k.isNaN() && frame.l.isNaN() && frame.m.isNaN() && frame.n.isNaN()
                    ) {
                        // b and c serve as the x and y position; they are combined by Ib.a_2.b and
                        // placed with a z of 0.
                        val x = frameCache[measurable]!!.b
                        val y = frameCache[measurable]!!.c
                        val placeable = placeables[measurable]
                        // A measurable that has a frame but no placeable in b is skipped, and the
                        // loop continues.
                        if (placeable != null) {
                            W_2.e(placeable, Ib.a_2.b(x, y), 0.0f)
                        }
                    } else {
                        val layerBlock = T9.a_2(11, frame)
                        val x = frameCache[measurable]!!.b
                        val y = frameCache[measurable]!!.c
                        // A NaN k gives z 0; for example k 2.5 gives 2.5.
                        val zIndex = if (frame.k.isNaN()) 0.0f else frame.k
                        val placeable = placeables[measurable]
                        if (placeable != null) {
                            W_2.j(placeable, x, y, zIndex, layerBlock)
                        }
                    }
                }
                return Unit
            }
            11 -> {
                val state = argument as MutableState<Any?>
                // The state is wrapped in U_2 and then o_2 to form the observer for the captured
                // Observable.
                val onNext = U_2(state, 3)
                val source = capture as Observable<*>
                val observerBlock = o_2(2, onNext)
                val subscriber = source.subscribe(observerBlock)
                // The subscription is returned inside t_2.
                return t_2(12, subscriber)
            }
            // Fills navigation options p1. The anim values are reset to -1, then a and b are set
            // to 0, so options e and f become 0 while g and h stay -1.
            12 -> {
                val builder = p1 as H_2
                val anim = g3.d_2()
                anim.a = -1
                anim.b = -1
                anim.c = -1
                anim.d = -1
                anim.a = 0
                anim.b = 0
                val options = builder.a
                options.e = anim.a
                options.f = anim.b
                options.g = anim.c
                options.h = anim.d
                val destination = capture as y_2
                if (destination is A_2) {
                    // Pops up to the start destination unless the current destination's parent is in this hierarchy
                    val hierarchy = com.bumptech.glide.c_2.r(destination).iterator()
                    // The walk ends either on a match, leaving builder as it was, or once the
                    // hierarchy runs out.
                    while (true) {
                        val controller = argument as D_2
                        if (!hierarchy.hasNext()) {
                            // Reached when no element matches, including an empty hierarchy: d
                            // takes N from controller.i() through y, f is false and g is true.
                            builder.d = com.bumptech.glide.d_2.y(controller.i()).N
                            builder.f = false
                            builder.f = false
                            builder.g = true
                            break
                        }
                        val parent = hierarchy.next() as y_2
                        val current = controller.g()
                        if (parent == current?.H) {
                            break
                        }
                    }
                }
                return Unit
            }
            // Maps back-stack entry p1 through the navigator's c. The result is null when H is not
            // a y_2 or c returns null, and the same entry when c returns the entry's destination.
            // Otherwise a new entry is built from the navigator state h, with arguments rewritten
            // by target.h.
            13 -> {
                val entry = p1 as m_2
                var result: m_2? = null
                val destination = entry.H as? y_2
                if (destination != null) {
                    val args = entry.a()
                    val navOptions = argument as G_2
                    val navigator = capture as S_2
                    val target = navigator.c(destination, args, navOptions)
                    if (target != null) {
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = navigator.b()
                            val targetArgs = target.h(entry.a())
                            val controller = state.h
                            result = Gc.e_2.u(controller.a, target, targetArgs, controller.j(), controller.p)
                        }
                    }
                }
                return result
            }
            14 -> {
                val zIndex = (argument as i0.o_2).T
                // Places the captured item at 0, 0 with the argument's T as z index.
                W_2.c(capture as X_2, 0, 0, zIndex)
                return Unit
            }
            15 -> {
                (capture as D_2).C(argument as LifecycleOwner)
                return i3.q()
            }
            16 -> {
                // No side effect; returns a new u0_2 with kind 6.
                return u0_2(capture as State<*>, 6, argument as i_2)
            }
            // After b is called on scope p1, the parent c supplies d and e. End f comes from the
            // argument's b when capture is non-null, otherwise from the parent's d; capture serves
            // only as that test.
            17 -> {
                val scope = p1 as d1.g_2
                scope.b(d1.t_2(s_2.G))
                val parent = scope.c
                a.a_2.w(scope.d, parent.b)
                X4.a_2.B(scope.e, parent.c)
                val end = scope.f
                if (capture != null) {
                    a.a_2.w(end, (argument as h_2).b)
                } else {
                    a.a_2.w(end, parent.d)
                }
                return Unit
            }
            18 -> {
                val connection = capture as lc.g_2
                val holder = argument as M_2
                // f runs while holding the captured object's monitor.
                synchronized(connection) {
                    holder.f()
                }
                return Unit
            }
            // Completion handler where p1 is the cause. Cancellation cancels b's H, another
            // failure goes to j, and success passes argument d() to i. Each path sets d true
            // first. a, b and c are cleared only when that call returns true, and a null b leaves
            // them as they are.
            19 -> {
                val cause = p1 as Throwable?
                val completer = capture as c1.h_2
                if (cause != null) {
                    if (cause is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.H.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.H.j(cause)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val value = (argument as Qb.F_2).d()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.H.i(value)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                return Unit
            }
            // Copies fields from capture onto config p1, forces l to false and stores the argument
            // as callback p.
            20 -> {
                val config = p1 as T9.k
                val source = capture as ma.a_2
                config.h = source.b
                config.i = source.c
                config.j = source.d
                config.l = false
                config.e = source.f
                config.m = source.j
                config.n = source.k_2
                config.p = argument as (Any?) -> Unit
                return Unit
            }
            21 -> {
                val scope = p1 as W_2
                val layerBlock = (argument as o0.m_2).T
                // Same as kind 22 except the layer block is taken from T.
                W_2.k(scope, capture as X_2, 0, 0, layerBlock, 4)
                return Unit
            }
            22 -> {
                val scope = p1 as W_2
                val layerBlock = (argument as V_2).k0
                W_2.k(scope, capture as X_2, 0, 0, layerBlock, 4)
                return Unit
            }
            23 -> {
                val user = p1 as ParseUser
                // Here the roles swap: capture is the key for the request and argument is the
                // repository.
                val request = FetchQuestionsByExamRequest(capture as CompositeKey)
                return (argument as ExamRepository).api.fetchQuestionsByExam(user.sessionToken, request)
            }
            24 -> {
                val user = p1 as ParseUser
                // In kinds 24 to 28 and the default, capture is the repository and argument the
                // prepared request, sent with p1's session token.
                return (capture as ExamRepository).api.fetchLevelUpQuizQuestions(user.sessionToken, argument as FetchLevelUpQuizQuestionsRequest)
            }
            25 -> {
                val user = p1 as ParseUser
                return (capture as ExamRepository).api.fetchMockExamQuestions(user.sessionToken, argument as FetchMockExamQuestionsRequest)
            }
            26 -> {
                val user = p1 as ParseUser
                return (capture as ExamRepository).api.fetchQuizQuestions(user.sessionToken, argument as FetchQuizQuestionsRequest)
            }
            27 -> {
                val user = p1 as ParseUser
                return (capture as ExamRepository).api.fetchReferralInfo(user.sessionToken, argument as FetchReferralInfoRequest)
                    .map(ResultMappers.referralInfo)
            }
            28 -> {
                val user = p1 as ParseUser
                return (capture as ExamRepository).api.isLevelUpEnabled(user.sessionToken, argument as IsLevelUpEnabledRequest)
                    .map(ResultMappers.levelUpEnabled)
            }
            else -> {
                // Any kind not listed above, including negative values, sends the
                // onboarding-completed request.
                val user = p1 as ParseUser
                return (capture as ExamRepository).api.onboardingCompleted(user.sessionToken, argument as OnboardingCompletedRequest)
            }
        }
    }
}
