/*
 * Ordered analysis steps with the percent at which the loader reaches each; percentValue turns
 * that into a 0..1 fraction shifted by randomK.
 */
package com.valbelia.stretchit.app.lobby.quize

enum class AnalyzState(val percent: Int) {
    None(0),
    Step1(18),
    Step2(41),
    Step3(61),
    Step4(92),
    Finally(100);

    val percentValue: Float get() {
        var value = (this.percent + AnalyzFragment.randomK).toFloat()

        return when(this) {
            None -> 0f
            Finally -> 1f
            else -> {
                // Only an upper clamp is needed: Step4 plus 9 gives 101, cut to 100, while Step1
                // minus 10 still leaves 8.
                value = if (value > 100f) 100f else value
                value / 100
            }
        }
    }
}
