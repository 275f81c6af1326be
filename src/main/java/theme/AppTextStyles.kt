package theme

import androidx.compose.ui.text.TextStyle

/** The text styles the app's composables take from the theme, picked from AppTypography. */
class AppTextStyles(val titleStyle: TextStyle, val subtitleStyle: TextStyle, val body: TextStyle, val caption: TextStyle)
