/*
 * Leaves the list adapter to subclasses, which must supply one.
 */
package com.cyriro.android.authentication.selectexam

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter

/** The exam selection screen: its list of exams. */
abstract class SelectExamFragment : Fragment() {
    abstract val adapter: ListAdapter<Any, *>
}
