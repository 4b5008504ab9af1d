/*
 * Exception type that carries only a message describing the failed operation.
 */
package co.torvavel.exception

internal class OperationFailedException(message: String): Exception(message)
