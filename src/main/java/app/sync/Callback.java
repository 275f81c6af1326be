/*
 * Single-method interface that hands a Snapshot to its implementer.
 */
package app.sync;

public interface Callback {
    void accept(Snapshot snapshot);
}
