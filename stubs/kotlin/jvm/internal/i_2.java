// The Kotlin stdlib's FunctionReferenceImpl under its shrunk name, with the argument order the shrunk code passes
// (arity, flags, owner, receiver, name, signature).
package kotlin.jvm.internal;

public class i_2 extends FunctionReferenceImpl {
    public i_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
