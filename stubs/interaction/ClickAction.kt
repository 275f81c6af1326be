// A toggle's value and its change callback, as the app's compiled Compose code hands them to the toggleable modifier.
package interaction

class ClickAction(val onValueChange: (Any?) -> Any?, val value: Boolean)
