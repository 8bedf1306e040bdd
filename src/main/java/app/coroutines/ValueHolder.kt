/*
 * Wraps a single StateHolder reference, exposed as a plain Java field.
 */
package app.coroutines

internal class ValueHolder(
    @JvmField val delegate: StateHolder
)
