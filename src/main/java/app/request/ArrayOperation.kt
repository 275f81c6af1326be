package app.request

/** Parse's array update operations. */
enum class ArrayOperation { AddUnique, Remove }
