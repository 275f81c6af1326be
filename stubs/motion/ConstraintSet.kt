// ConstraintLayout's ConstraintSet under the shrunk code's name.
package motion

typealias ConstraintSet = androidx.constraintlayout.widget.ConstraintSet
