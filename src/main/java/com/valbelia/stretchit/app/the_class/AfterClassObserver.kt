/*
 * Collects the view model's after-class actions into this activity and suspends until collection
 * ends.
 */
package com.valbelia.stretchit.app.the_class

suspend fun ClassActivity.observeAfterClass() {
    viewModel.afterClassOutput.collect(AfterClassCollector(this))
}
