package theme

/** Defaults of AppTheme's two composition locals, for content composed outside the theme. */
object FontWeightSpec {
    /** The colours local: the light colours. */
    @JvmField val REGULAR_DEFAULT: () -> AppColors = { AppTheme.lightColors }

    /** The shapes local: the default shapes. */
    @JvmField val MEDIUM_DEFAULT: () -> AppShapes = { AppShapes() }
}
