/*
 * Singleton unit value whose toString prints kotlin.Unit.
 */
package runtime;

public final class Unit {

  public static final Unit INSTANCE = new Unit();

  public final String toString() {
    return "kotlin.Unit";
  }
}
