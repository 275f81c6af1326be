package analytics

/** The analytics a screen's UI source hands its screen. */
interface Analytics
