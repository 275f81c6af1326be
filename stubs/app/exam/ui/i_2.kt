// Stands in for a shrunk Compose animation item that a Transition effect removes again (app.util.SwitchLambda kind 16).
package app.exam.ui

class i_2
