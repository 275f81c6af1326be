/*
 * Quiz setup action that records whether start quiz was tapped; two instances with the same flag
 * are equal.
 */
package app.quiz;

import com.google.android.gms.internal.measurement.y0_2;

public final class SetDidTapStartQuiz extends QuizSetupAction {
  public final boolean didTap;

  public SetDidTapStartQuiz(boolean didTap) {
    this.didTap = didTap;
  }

  public boolean equals(Object object) {
    return this == object || object instanceof SetDidTapStartQuiz && this.didTap == ((SetDidTapStartQuiz) object).didTap;
  }

  public int hashCode() {
    // True hashes to 1 and false to 0, so the two possible values give two distinct hashes.
    int result = didTap ? 1 : 0;
    if (result != 0) {
      result = 1;
    }

    return result;
  }

  public String toString() {
    return y0_2.m(new StringBuilder("SetDidTapStartQuiz(didTap="), didTap, ")");
  }
}
