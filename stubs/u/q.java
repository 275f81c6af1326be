// Stands in for androidx.collection's MutableScatterSet under its shrunk name: the real set, with its
// metadata (a) and elements (b) arrays and a = add, g = isEmpty, h = remove, i = removeElementAt.
package u;

import androidx.collection.MutableScatterSet;

public class q {
    public final MutableScatterSet<Object> set = new MutableScatterSet<>();

    public long[] getA() { return set.metadata; }
    public Object[] getB() { return set.elements; }
    public boolean a(Object element) { return set.add(element); }
    public boolean g() { return set.isEmpty(); }
    public boolean h(Object element) { return set.remove(element); }
    public void i(int index) { set.removeElementAt(index); }
}
