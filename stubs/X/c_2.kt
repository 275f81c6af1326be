// Stands in for a shrunk Compose runtime set (app.util.SwitchLambda kind 7).
package X

typealias c_2 = java.util.HashSet<Any?>
