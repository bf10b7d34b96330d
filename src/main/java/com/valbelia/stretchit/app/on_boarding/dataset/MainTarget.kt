/*
 * Two-way target choice matching GoalType's Health and Flexibility variants.
 */
package com.valbelia.stretchit.app.on_boarding.dataset

enum class MainTarget { HEALTH, FLEXIBILITY }
