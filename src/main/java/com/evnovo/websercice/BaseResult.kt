/*
 * Holds a server reply: status code, optional message, server time and typed result.
 */
package com.evnovo.websercice

class BaseResult<T>(
    val code: Int,
    val message: String?,
    val serverTimeMillis: Long,
    val result: T,
) {

}
