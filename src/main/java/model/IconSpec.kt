package model

/** An icon: its drawable, its description's string and its tint's colour resource. */
data class IconSpec(val iconRes: Int, val descriptionRes: Int, val tintRes: Int)
