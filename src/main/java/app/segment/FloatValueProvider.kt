/*
 * Wraps a fixed Float in a lambda that returns it unchanged.
 */
package app.segment

class FloatValueProvider(
    val value: Float
) : () -> Float {
    override fun invoke(): Float = value
}
