// Compose's ParentDataModifier under the name the app's copy of constraintlayout-compose uses.
package app.ui.node

typealias ConstrainBase = androidx.compose.ui.layout.ParentDataModifier
