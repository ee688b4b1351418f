/*
 * Exception that carries only a message string, passed straight to kotlin.Exception.
 */
package io.talvolix.sdk

class InternalException(message: String) : kotlin.Exception(message) {
}
