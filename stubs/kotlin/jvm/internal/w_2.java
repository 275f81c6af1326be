// The Kotlin stdlib's Reflection under its shrunk name: typeOf for a class.
package kotlin.jvm.internal;

import kotlin.reflect.KType;

public final class w_2 {
    private w_2() {}

    public static KType b(Class<?> type) {
        return Reflection.typeOf(type);
    }
}
