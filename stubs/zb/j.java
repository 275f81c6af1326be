// Stands in for the stdlib's SuspendLambda (internal there): a coroutine body that makes a fresh copy of itself bound
// to a continuation (create) and runs (invokeSuspend).
package zb;

public abstract class j implements xb.d_2 {
    public final int arity;
    public final xb.d_2 completion;

    protected j(int arity, xb.d_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract xb.d_2 create(Object value, xb.d_2 completion);

    public abstract Object invokeSuspend(Object result);
}
