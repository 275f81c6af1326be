/*
 * Immutable holder for one ExamHeaderBinding that is passed in at construction.
 */
package app.quiz;

import quiz.state.ExamHeaderBinding;

public final class ProviderHolder {

  public final ExamHeaderBinding provider;

  public ProviderHolder(ExamHeaderBinding provider) {
    this.provider = provider;
  }
}
