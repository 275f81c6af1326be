package theme

/** The app's own colours beside Material's scheme, as Compose colour values; AppTheme holds a light and a dark set. */
class AppColors(
    @JvmField val progressColor: Long,
    @JvmField val outline: Long,
    @JvmField val iconTint: Long,
    @JvmField val badgeBackground: Long,
    @JvmField val badgeBorder: Long,
    @JvmField val subtitleColor: Long,
    @JvmField val backgroundColor: Long,
    @JvmField val surface: Long,
    @JvmField val surfaceVariant: Long,
    @JvmField val divider: Long,
    @JvmField val textPrimary: Long,
    @JvmField val textSecondary: Long,
    @JvmField val textDisabled: Long,
    @JvmField val correct: Long,
    @JvmField val incorrect: Long,
    @JvmField val correctBackground: Long,
    @JvmField val incorrectBackground: Long,
    @JvmField val link: Long,
    @JvmField val linkBackground: Long,
)
