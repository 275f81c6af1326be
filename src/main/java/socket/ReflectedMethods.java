/*
 * Immutable triple of reflected Method handles, kept in the order given to the constructor.
 */
package socket;

import java.lang.reflect.Method;

public final class ReflectedMethods {
  public final Method first;
  public final Method second;
  public final Method third;

  public ReflectedMethods(Method first, Method second, Method third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
