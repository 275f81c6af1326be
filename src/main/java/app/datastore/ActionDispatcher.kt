/*
 * Packs many small callbacks into one function type: the constructor captures two values and a
 * kind, and invoke casts its argument and both captured values to whatever that kind expects
 * before running the branch. Kinds 0 to 4 send account requests through the ExamRepository api,
 * using the ParseUser passed in. Other kinds react to results, such as an error flag, a failed
 * quiz record or a new quiz header state. A kind paired with the wrong values fails only when
 * invoke runs, with a ClassCastException at the first cast.
 */
package app.datastore

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MotionEvent
import app.databinding.ContentBinding
import app.databinding.TakeQuizBinding as QuizHeaderBinding
import m1.r
import app.takequiz.HeaderState
import app.takequiz.QuizSubmitter
import app.util.BindingFragment
import app.util.IndexedLambda
import app.util.ItemHandler
import app.ui.KeyboardUtils
import com.google.android.material.snackbar.Snackbar
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.request.PutDeleteRequestedDateRequest
import com.cyriro.android.api.request.PutPasswordRequest
import com.cyriro.android.api.request.PutUserInfoRequest
import com.cyriro.android.api.request.ResetLevelUpProgressRequest
import com.cyriro.android.api.request.SubscribeWithGoogleReceiptRequest
import com.cyriro.android.base.SimpleDialogFragment
import java.time.LocalDate
import androidx.compose.runtime.State
import androidx.compose.runtime.DisposableEffectScope
import androidx.constraintlayout.widget.ConstraintSet
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Brush
import androidx.compose.animation.core.FiniteAnimationSpec
import com.cyriro.android.R
import androidx.compose.animation.core.spring

@Suppress("UNCHECKED_CAST")
class ActionDispatcher(val first: Any?, val kind: Int,
    val second: Any?) : (Any?) -> Any? {
    /**
     * Builds kind 10 with the given two-argument function as first, so each invoke passes that
     * function a scope's value and converted field and returns Unit.
     */
    constructor(invoker: (Any?, Any?) -> Any?) : this(invoker, 10, x.o0_2.a)

    /**
     * Any kind not listed, such as 21 or a negative number, falls to the else branch, which
     * expects a Number.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 ->
            (first as ExamRepository).api.resetLevelUpProgress((p as ParseUser).sessionToken, second as ResetLevelUpProgressRequest)

        // Unlike kinds 0 and 2, the delete-date request also carries the user id.
        1 ->
            (first as ExamRepository).api.putDeleteRequestedDate((p as ParseUser).sessionToken, p.userId, second as PutDeleteRequestedDateRequest)
        2 ->
            (first as ExamRepository).api.subscribeWithGoogleReceipt((p as ParseUser).sessionToken, second as SubscribeWithGoogleReceiptRequest)
        3 -> {
            val user = p as ParseUser
            (first as ExamRepository)
                .api
                .putPassword(user.sessionToken, user.userId, second as PutPasswordRequest)
        }
        4 ->
            (first as ExamRepository).api.putUserInfo((p as ParseUser).sessionToken, p.userId, second as PutUserInfoRequest)

        // True when the date equals first or is the day before it; otherwise the helper decides
        // from second's range and the next day. With first as day D, both D and the day before D
        // return true without reaching the helper.
        5 ->
            (p as LocalDate).let { one -> one == first as LocalDate || one.plusDays(1) == first ||
                    Nb.p_2.K(second as ClosedRange<LocalDate>, one.plusDays(1)) }

        6 -> {
            // The negated flag goes to actionsEnabled, so an error disables actions and success
            // enables them. The snackbar is shown only on error and needs a non-null binding, or
            // the !! throws.
            val error = p as Boolean
            (first as ItemHandler).actionsEnabled.onNext(!error)
            if (error) {
                val delegate = (second as BindingFragment).bindingDelegate
                Snackbar.make(
                    (delegate.binding!! as ContentBinding).root,
                    R.string.snackbar_error,
                    -1,
                ).setAnchorView((delegate.binding!! as ContentBinding).anchorView)
                    .show()
            }
            Unit
        }
        7 -> {
            p as B0.W_2
            val offset = (second as w.w_2).c.e()
            B0.W_2.c(first as B0.X_2, 0, 0, offset)
            Unit
        }

        8 ->
            (p as x.e0<*>).let { row ->
                val owner = first as w.m_2<*>
                // A missing State entry for row.a() or row.c() counts as 0. If second's H holds
                // null, or its b returns null, a default spring is returned. For example, with
                // only the target entry missing, b receives the initial value and 0.
                val initialState = owner.e[row.a()] as State<*>?
                val value = if (initialState != null) (initialState.value as X0.k).a else 0L
                val targetState = owner.e[row.c()] as State<*>?
                val loBound = if (targetState != null) (targetState.value as X0.k).a else 0L
                ((second as w.k).H.value as w.S_2?)?.let {
                    it.b.invoke(X0.k(value), X0.k(loBound)) as FiniteAnimationSpec<*>?
                } ?: spring<Any?>()
            }
        9 ->
            (p as DisposableEffectScope).let { _ ->
                val state = first as x.K_2
                val item = second as x.G_2<*, *>
                // The item goes to state.a.c before flag b is set, and the result of C.u0_2 with
                // code 7 is what invoke returns.
                state.a.c(item)
                state.b.value = true
                C.u0_2(state, 7, item)
            }

        10 -> {
            val scope = p as x.k<*, *>
            val value = scope.e.value
            // The value is read before second's b converts scope.f, then both go to first; first's
            // result is dropped and invoke returns Unit.
            val converted = ((second as x.n0_2<*, *>).b as (Any?) -> Any?).invoke(scope.f)
            (first as (Any?, Any?) -> Any?).invoke(value, converted)
            Unit
        }
        11 ->
            (p as DisposableEffectScope).let { _ ->
                val state = first as x.j0_2<*>
                val child = second as x.j0_2<*>
                // Kind 13 follows the same shape: the second value is appended to a list on state
                // (here i, there h) before C.u0_2 receives it with code 8 or 10, and that result
                // is returned.
                state.i.add(child)
                C.u0_2(state, 8, child)
            }

        12 -> (p as DisposableEffectScope).let {
            C.u0_2(first as x.j0_2<*>, 9, second as x.d0_2<*, *>)
        }
        13 ->
            (p as DisposableEffectScope).let { _ ->
                val state = first as x.j0_2<*>
                val animation = second as x.g0_2<*, *>
                state.h.add(animation)
                C.u0_2(state, 10, animation)
            }
        // Offers a retry dialog when recording the quiz failed.
        14 -> {
            val error = p as Throwable
            val submitter = first as QuizSubmitter
            val presenter = submitter.submissionDialogUtil
            // A null message becomes an empty string so the formatted text still builds; the retry
            // callback wraps the submitter with kind 10 and the quiz.
            val message = error.message ?: ""
            val retry = IndexedLambda(submitter, 10, second as Quiz)
            val activity = presenter.activity
            if (activity != null) {
                val text = activity.resources.getString(R.string.quiz_record_retry_message, message)
                val configs = arrayOf(
                    SimpleDialogFragment.ButtonConfig(R.id.retryDialogRetry, R.string.retry, 2132083109, R.color.dialog_button_primary, null),
                    SimpleDialogFragment.ButtonConfig(R.id.retryDialogCancel, R.string.cancel, 2132083110, R.color.dialog_button_secondary, null),
                )
                val fragment = SimpleDialogFragment()
                val bundle = Bundle()
                bundle.putInt("titleId", R.string.error_title)
                bundle.putString("message", text)
                bundle.putParcelableArray("buttonConfigs", configs)
                bundle.putBoolean("isCancelable", false)
                fragment.arguments = bundle
                fragment.show(activity.supportFragmentManager, "RetryDialog")
                fragment.buttonClickListener = E.RetryButtonListener(retry, 11)
            }
            Unit
        }
        15 -> {
            val state = p as HeaderState
            val list = first as List<ConstraintSet>
            // Each ConstraintSet in the list gets the same updates. The page indicator takes the
            // state's visibility value directly, while the timer and review-number views get 0
            // when their state is present and 8 when it is null.
            list.forEach { it.r(R.id.takeQuizPageIndicator, state.pageIndicatorVisibility) }
            val holder = second as QuizHeaderBinding
            val timer = state.timerState
            if (timer != null) {
                val color = KeyboardUtils.resolveColor(holder.rootView, timer.textColor)
                holder.timerText.text = timer.text
                holder.timerText.setTextColor(color)
                holder.timerIcon
                    .imageTintList = ColorStateList
                    .valueOf(color)
                holder.timerIcon.setImageResource(timer.iconRes)
                list.forEach {
                    it.r(R.id.timerText, 0)
                    it.r(R.id.timerIcon, 0)
                }
            } else {
                list.forEach {
                    it.r(R.id.timerText, 8)
                    it.r(R.id.timerIcon, 8)
                }
            }
            val levels = state.reviewModeToolbarState
            // When the toolbar state is null, the toolbar title is left unchanged and only the
            // number's constraint changes.
            if (levels != null) {
                holder.reviewModeToolbar.setTitle(levels.title)
                com.bumptech.glide.d_2.S(holder.reviewModeQuestionNumber, levels.questionNumber)
                list.forEach { it.r(R.id.reviewModeQuestionNumber, 0) }
            } else {
                list.forEach { it.r(R.id.reviewModeQuestionNumber, 8) }
            }
            Unit
        }
        16 -> {
            // Kinds 16 and 17 differ only in the second argument to t0: here it is first's a, in
            // 17 it is first itself cast to a Path. Both call scope.a() beforehand.
            val scope = p as D0.I_2
            scope.a()
            q0.e_2.t0(scope, (first as o0.G_2).a, second as Brush, 0.0f, null, 60)
            Unit
        }

        17 -> {
            val scope = p as D0.I_2
            scope.a()
            q0.e_2.t0(scope, first as Path, second as Brush, 0.0f, null, 60)
            Unit
        }

        18 ->
            (p as MotionEvent).let { event ->
                val holder = second as y0.u_2
                // Both branches throw UninitializedPropertyAccessException if holder.G is null.
                // For actionMasked 0, a false result from the handler stores 3 in first's H and a
                // true result stores 2; other events only call the handler.
                if (event.actionMasked == 0) {
                    val handler = holder.G
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    val id = if (!(handler.invoke(event) as Boolean)) 3 else 2
                    (first as B2.b_2).H = id
                } else {
                    val handler = holder.G
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    handler.invoke(event)
                }
                Unit
            }
        19 -> {
            p as Throwable
            (first as E.n_2).a.m(second as z.m_2)
            Unit
        }
        20 ->
            (p as n0.c_2)
                .let { pointer ->
                    val data = first as z.L0_2
                    val offset = pointer.a
                    // When data.d is true, the offset passes through n0.c_2.h with -1.0f before
                    // the call and the result does so again after; with d false, both pass
                    // unchanged.
                    data.a(second as z.s0_2, if (data.d) n0.c_2.h(-1.0f, offset) else offset, 2)
                        .let { if (data.d) n0.c_2.h(-1.0f, it) else it }
                }.let { n0.c_2(it) }
        else ->
            (p as Number).let { click ->
                click.toLong()
                (first as z.m1_2).let {
                    val animation = it.e
                    // The old e is read before being reset to 0.0f, so the callback gets the value
                    // stored until now, and a repeat call gets 0.0f unless e changed in between.
                    it.e = 0.0f
                    (second as (Any?) -> Any?).invoke(animation)
                }
                Unit
            }
    }
}
