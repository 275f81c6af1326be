package gridtabs

import android.widget.TextView

/** A question-grid tab's header: its count. */
class TabHeader(val countView: TextView?)
