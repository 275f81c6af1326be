// OkHttp's ResponseBody under the shrunk code's name.
package http

typealias ResponseContent = okhttp3.ResponseBody
