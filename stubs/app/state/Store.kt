// Stands in for Segment's state Store.
package app.state

open class Store
