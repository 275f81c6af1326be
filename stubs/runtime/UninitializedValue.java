// Stands in for kotlin.UNINITIALIZED_VALUE (internal to the Kotlin stdlib): the marker of a lazy value not computed yet.
package runtime;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
