/*
 * Compares two Subject names using Kotlin's compareValues, which puts a null name before any
 * non-null one; an argument that is not a Subject throws ClassCastException.
 */
package app.quiz;

import com.cyriro.android.api.common.Subject;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;


/** Orders subjects by name. */
public final class SubjectComparator implements Comparator {

  @Override
  public final int compare(Object first, Object second) {
    return ComparisonsKt.compareValues(((Subject) first).name, ((Subject) second).name);
  }
}
