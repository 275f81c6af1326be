// Stands in for a shrunk connection class (app.util.SwitchLambda kind 18) whose monitor guards a latch.
package lc

class g_2
