package com.cyriro.android

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/** The shrunk Rx names (stubs/Xa, Ya, ab, cb, eb, jb, kb, rb, Wa) as the presenters and the data store chain them. */
@RunWith(RobolectricTestRunner::class)
class RxLayerTest {
    data class Form(val email: String, val result: String?)
    data class SetEmail(val email: String)
    data class SetResult(val result: String)

    @Test
    fun foldsViewEventsIntoTheStateTheWayCreateAccountPresenterDoes() {
        val context = RuntimeEnvironment.getApplication()
        val email = EditText(context)
        val submit = Button(context)
        val state = rb.g_2.y<Form>()
        state.l(Form("", null))
        var keyboardHides = 0
        val submits = jb.o_2(X4.a_2.m(submit), ab.e_2<Any> { keyboardHides++ }, cb.b_2.d, cb.b_2.c)
        val results = submits.v(state, ab.c_2<Unit, Form, Form> { _, current -> current })
            .t { current: Form -> Observable.just("sent " + current.email) }
            .n(Wa.c_2.a())
            .i(ab.g_2<String, Any> { SetResult(it) })
        val emails = Xa.e_2(email.textChanges()).i(ab.g_2<CharSequence, Any> { SetEmail(it.toString()) })
        val reducer = ab.c_2<Any, Form, Form> { event, current ->
            when (event) {
                is SetEmail -> current.copy(email = event.email)
                is SetResult -> current.copy(result = event.result)
                else -> current
            }
        }
        val states = Xa.e_2(Observable.just(emails, results)).f(cb.b_2.a, Int.MAX_VALUE).v(state, reducer)
        val seen = mutableListOf<Any>()
        val observer = eb.e_2(ab.e_2<Form> { seen += it; state.l(it) })
        states.r(jb.l_2(observer, cb.b_2.a, cb.b_2.g))
        val disposables = Ya.a_2(0)
        disposables.a(observer)

        email.setText("a@b.c")
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        email.setText("a@b.c")
        disposables.dispose()
        email.setText("later")

        assertEquals(1, keyboardHides)
        assertEquals(listOf(Form("", null), Form("a@b.c", null), Form("a@b.c", "sent a@b.c")), seen)
        assertTrue(observer.isDisposed)
        // The toolbar's back, as CreateAccountPresenter and TakeQuizPresenter listen to it
        val toolbar = Toolbar(context)
        toolbar.navigationIcon = ColorDrawable()
        val backs = b7.a_2.x(toolbar).test()
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        backs.assertValueCount(1)
    }

    @Test
    fun operatorClassesHandOnToTheirRealOperators() {
        val now = Schedulers.trampoline()
        val log = mutableListOf<String>()
        // UserDatastore.deleteAccount: fromCallable, flatMap, map, then observeOn
        val prepare = kb.b_2(Callable { log += "prepare"; 1 }, 0)
        val step = kb.g_2(prepare, ab.g_2<Int, Xa.k<Int>> { Xa.k.b(it + 1) }, 0)
        val done: kb.e_2<*> = com.bumptech.glide.c_2.N(kb.e_2(step, ab.g_2<Int, String> { "deleted $it" }, 0).i(now), now)
        assertEquals("deleted 2", done.blockingGet())
        assertEquals(5, kb.d_2(Xa.k.b(5), ab.e_2<Int> { log += "saw $it" }, 2).blockingGet())
        // ElkReporter: an error gives the fallback value; refreshSession: an error resumes with never, unreported
        assertEquals(Unit, kb.k(Xa.k.a(IOException()), null, Unit).blockingGet())
        kb.b_2(Callable<Unit> { throw IOException() }, 0).e(kb.h_2.a).test().assertNoValues().assertNoErrors()
        // DeepLinkReceiver: the first user only, the result ignored, a failure handled, then the complete action
        val users = rb.g_2.y<String>()
        users.l("u1")
        val sync = kb.g_2(jb.M_2(0, jb.O_2(users, 1)), ab.g_2<String, Xa.k<*>> { Xa.k.a(IOException(it)) }, 0)
            .j().o(Unit).t(ab.g_2<Throwable, Unit> { log += "failed ${it.message}" })
        jb.q(jb.o_2(sync, cb.b_2.d, cb.b_2.d, Action { log += "synced" }), now, 1).r(eb.e_2(cb.b_2.d))
        assertEquals(listOf("prepare", "saw 5", "failed u1", "synced"), log)
        // TakeQuizPresenter's timer: a tick a second, filtered
        val clock = TestScheduler()
        val ticks = jb.A_2(1, 1, TimeUnit.SECONDS, clock).e(ab.h_2<Long> { it % 2 == 0L }).test()
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        ticks.assertValues(0L, 2L)
    }
}
