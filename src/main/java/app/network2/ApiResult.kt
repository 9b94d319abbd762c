/*
 * Wraps a response payload in result or data; success means code 200.
 */
package app.network2

class ApiResult<T> {
    var code: Int? = null
    var result: T? = null
    var data: T? = null
    var message: String? = null
    val isSuccess: Boolean
        get() = code == 200

}
