// Stands in for constraintlayout-compose (not served here): a constrained reference and the parent data a
// constrained child carries, under the names the app's copy of its inline DSL uses.
package app.layout.scope

class ConstrainScope(val id: Any)

class ConstrainNode(val ref: ConstrainScope?, val constrain: (Any?) -> Any?)
