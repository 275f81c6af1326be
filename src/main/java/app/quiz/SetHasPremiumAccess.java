/*
 * Quiz setup action that carries whether premium access is held; two actions with the same flag
 * are equal.
 */
package app.quiz;

import com.google.android.gms.internal.measurement.y0_2;

public final class SetHasPremiumAccess extends QuizSetupAction {
  public final boolean hasAccess;

  public SetHasPremiumAccess(boolean hasAccess) {
    this.hasAccess = hasAccess;
  }

  public boolean equals(Object object) {
    return this == object || object instanceof SetHasPremiumAccess && this.hasAccess == ((SetHasPremiumAccess) object).hasAccess;
  }

  public int hashCode() {
    // Returns 1 when access is granted and 0 otherwise, which matches the flag-only equals.
    int result = hasAccess ? 1 : 0;
    if (result != 0) {
      result = 1;
    }

    return result;
  }

  public String toString() {
    return y0_2.m(new StringBuilder("SetHasPremiumAccess(hasAccess="), hasAccess, ")");
  }
}
