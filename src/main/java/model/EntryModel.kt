package model

/** An entry row's text and the label of its action. */
data class EntryModel(val text: String, val action: String)
