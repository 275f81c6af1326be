/*
 * Quiz setup action that carries a question count; two actions are equal exactly when their counts
 * match.
 */
package app.quiz;

import text.TextBuilders;

public final class SetNumberOfQuestions extends QuizSetupAction {
  public final int number;

  public SetNumberOfQuestions(int number) {
    this.number = number;
  }

  public boolean equals(Object object) {
    return this == object || object instanceof SetNumberOfQuestions && this.number == ((SetNumberOfQuestions) object).number;
  }

  public int hashCode() {
    // Integer.hashCode returns the value itself, so a count of 10 hashes to 10, and equal counts
    // give equal hashes.
    return Integer.hashCode(number);
  }

  public String toString() {
    return TextBuilders.appendAndClose(new StringBuilder("SetNumberOfQuestions(number="), number, ")");
  }
}
