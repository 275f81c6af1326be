/*
 * Quiz setup action that carries whether the subjects section is expanded; equality and hash
 * depend only on that flag.
 */
package app.quiz;

import com.google.android.gms.internal.measurement.y0_2;

public final class SetSubjectsSectionIsExpanded extends QuizSetupAction {
  public final boolean isExpanded;

  public SetSubjectsSectionIsExpanded(boolean isExpanded) {
    this.isExpanded = isExpanded;
  }

  public boolean equals(Object object) {
    return this == object || object instanceof SetSubjectsSectionIsExpanded && this.isExpanded == ((SetSubjectsSectionIsExpanded) object).isExpanded;
  }

  public int hashCode() {
    // Returns 1 for an expanded section and 0 for a collapsed one, which keeps it consistent with
    // equals.
    int result = isExpanded ? 1 : 0;
    if (result != 0) {
      result = 1;
    }

    return result;
  }

  public String toString() {
    return y0_2.m(new StringBuilder("SetSubjectsSectionIsExpanded(isExpanded="), isExpanded, ")");
  }
}
