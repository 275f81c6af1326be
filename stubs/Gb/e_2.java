// The stdlib's Function2 under its shrunk name.
package Gb;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
