package model

/** A card being edited: its text and the labels of its actions. */
data class CardModel(val text: String, val actions: List<String>)
