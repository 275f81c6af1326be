// Stands in for androidx.collection's ScatterMap file class under its shrunk name: a, the shared empty map.
package u;

public final class s_2 {
    public static final androidx.collection.ScatterMap<Object, Object> a = androidx.collection.ScatterMapKt.emptyScatterMap();
}
