/*
 * Receives either the unwrapped result or an error code and message.
 */
package com.evnovo.websercice

interface RequestCallback<in T> {

    fun onSuccessful(result: T)

    fun onFailure(errorCode: Int, message: String)
}
