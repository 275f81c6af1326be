// Stand in for a marker of the dialog roles that dispatch4 MultiDispatcher implements under the shrinker's name.
package app.functional

interface CloseHandler
