// Stands in for RxBinding 4's Toolbar item-click source under its shrunk name.
package menus

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding4.appcompat.itemClicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class MenuItemClicks(private val toolbar: Toolbar, @Suppress("UNUSED_PARAMETER") kind: Int) : Observable<MenuItem>() {
    override fun subscribeActual(observer: Observer<in MenuItem>) = toolbar.itemClicks().subscribe(observer)
}
