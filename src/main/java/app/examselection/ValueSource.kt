/*
 * Wraps one of two Rx sources behind a single Observable type, chosen by an int kind.
 */
package app.examselection

import android.widget.TextView
import com.jakewharton.rxbinding4.widget.editorActions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/** A source of values: kind 0 is each editor action of a TextView (as Unit); any other kind emits each item of a list. */
@Suppress("UNCHECKED_CAST")
class ValueSource(kind: Int, value: Any) : Observable<Any>() {
    /**
     * The source is chosen at construction, so a value whose type doesn't match kind throws
     * ClassCastException there rather than at subscribe.
     */
    private val source = when (kind) {
        // The empty map turns each editor-action id into Unit.
        0 -> (value as TextView).editorActions().map { }
        else -> Observable.fromIterable(value as List<Any>)
    } as ObservableSource<Any>

    override fun subscribeActual(observer: Observer<in Any>) = source.subscribe(observer)
}
