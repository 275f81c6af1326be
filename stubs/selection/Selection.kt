// Stand-ins for Compose foundation's text-selection internals that the app's merged restart lambdas name.
package selection

interface SelectionManager

interface SelectionRegistrar

interface SelectionHandles

/** A text field's value being edited by a key command: its selection and text. */
class SelectionEditor(value: editing.TextValue, val mapping: Any?, val layout: Any?, val state: textfield.SelectionState) {
    var selection = value.selection
    var text = value.text
}
