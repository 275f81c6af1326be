// Stands in for Compose ui's LayoutCoordinates under its shrunk name.
package B0

interface r_2
