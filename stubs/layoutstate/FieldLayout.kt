// A Material 3 field-layout restart that the app's compiled Compose code names under invented names (material.FieldLayout,
// layoutstate.ContentState): a stand-in that draws the content in a column scrolled by the given state.
package layoutstate

/** The field's content state (nothing of it is read). */
interface ContentState
