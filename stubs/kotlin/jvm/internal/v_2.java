// Stands in for the stdlib's Ref.ObjectRef under its shrunk name.
package kotlin.jvm.internal;

public final class v_2 {
    public Object element;
}
