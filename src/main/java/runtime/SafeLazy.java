package runtime;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Lazy value published through a compare-and-set on H that succeeds only while H still holds
 * UninitializedValue.INSTANCE. The thread that wins the compare-and-set clears the initializer.
 * Threads that race may each run the initializer, but every caller ends up returning the single
 * published value.
 */
public final class SafeLazy implements Lazy, Serializable {

  // The updater finds the value field by its name "H".
  public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
      SafeLazy.class, Object.class, "H");

  public volatile Function0 initializer;
  public volatile Object H;

  public final Object getValue() {
    Object value = this.H;
    UninitializedValue uninitialized = UninitializedValue.INSTANCE;
    if (value != uninitialized) {
      return value;
    }
    Function0 initializerLocal = this.initializer;
    // A null initializer means another thread has already published a value and cleared the
    // initializer, so the final read of H returns that value.
    if (initializerLocal != null) {
      Object newValue = initializerLocal.invoke();

      AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
      do {
        if (updater.compareAndSet(this, uninitialized, newValue)) {
          this.initializer = null;
          return newValue;
        }
      } while (updater.get(this) == uninitialized);
    }

    return this.H;
  }

  public final boolean isInitialized() {
    return H != UninitializedValue.INSTANCE;
  }

  public final String toString() {
    return H != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }
}
