/*
 * Quiz setup action that carries the new-questions checkbox state; equality and hash depend only
 * on isChecked.
 */
package app.quiz;

import com.google.android.gms.internal.measurement.y0_2;

public final class SetNewQuestionsIsChecked extends QuizSetupAction {
  public final boolean isChecked;

  public SetNewQuestionsIsChecked(boolean isChecked) {
    this.isChecked = isChecked;
  }

  public boolean equals(Object object) {
    return this == object || object instanceof SetNewQuestionsIsChecked && this.isChecked == ((SetNewQuestionsIsChecked) object).isChecked;
  }

  public int hashCode() {
    // Produces 1 for a checked box and 0 for an unchecked one, in step with equals.
    int result = isChecked ? 1 : 0;
    if (result != 0) {
      result = 1;
    }

    return result;
  }

  public String toString() {
    return y0_2.m(new StringBuilder("SetNewQuestionsIsChecked(isChecked="), isChecked, ")");
  }
}
