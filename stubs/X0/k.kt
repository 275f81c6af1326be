// Stands in for Compose ui-unit's IntSize under its shrunk name: the packed width and height in [a].
package X0

class k(val a: Long)
