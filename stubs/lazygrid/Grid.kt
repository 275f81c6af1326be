// Stands in for Compose's lazy grid interval and its span (full line or not).
package lazygrid

enum class GridSpan { FULL_LINE, ONE_CELL }

class GridInterval(val span: ((Int) -> GridSpan)?)
