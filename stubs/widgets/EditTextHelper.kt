// Stands in for emoji2's EmojiEditTextHelper under a shrunk name: the EditText it serves.
package widgets

import android.widget.EditText

class EditTextHelper(val editText: EditText)
