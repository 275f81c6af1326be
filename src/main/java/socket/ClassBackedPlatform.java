/*
 * Concrete ClassPlatformBase built from a params class, adding no behavior of its own.
 */
package socket;

public final class ClassBackedPlatform extends ClassPlatformBase {
  public ClassBackedPlatform(Class paramsClass) {
    super(paramsClass);
  }
}
