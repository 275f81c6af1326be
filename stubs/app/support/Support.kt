// Stands in for library helpers under moved names: a measurement log channel (LogChannel) and kotlinx
// serialization's schema-cache key (SchemaKey).
package app.support

interface LogChannel {
    fun log(message: String)
    fun logArg(arg: Any?, message: String)
    fun logArgs(arg1: Any?, arg2: Any?, message: String)
    fun logArgs(message: String, arg1: Any?, arg2: Any?, arg3: Any?)
}

class SchemaKey
