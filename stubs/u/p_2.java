// Stands in for androidx.collection's MutableScatterMap under its shrunk name: the real map, with its
// metadata (a), keys (b) and values (c) arrays and d = findInsertIndex, e = get, g = remove, h = removeValueAt.
package u;

import androidx.collection.MutableScatterMap;

public class p_2 {
    public final MutableScatterMap<Object, Object> map = new MutableScatterMap<>();

    public long[] getA() { return map.metadata; }
    public Object[] getB() { return map.keys; }
    public Object[] getC() { return map.values; }
    public int d(Object key) { return map.findInsertIndex(key); }
    public Object e(Object key) { return map.get(key); }
    public Object g(Object key) { return map.remove(key); }
    public Object h(int index) { return map.removeValueAt(index); }
}
