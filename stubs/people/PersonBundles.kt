// Stands in for androidx.core's Person read from a PersistableBundle.
package people

import android.os.PersistableBundle
import androidx.core.app.Person

object PersonBundles {
    /**
     * Androidx's Person.fromPersistableBundle also reads the bot and important flags; here they
     * are never set.
     */
    @JvmStatic
    fun fromBundle(bundle: PersistableBundle?): Person = Person.Builder()
        .setName(bundle?.getString("name")).setUri(bundle?.getString("uri")).setKey(bundle?.getString("key")).build()
}
