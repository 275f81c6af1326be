// Stands in for constraintlayout-compose's Measurer (not served): the question row remembers one per layout.
package constraint

/**
 * Holds nothing and measures nothing, unlike constraintlayout-compose's Measurer.
 */
class Measurer
