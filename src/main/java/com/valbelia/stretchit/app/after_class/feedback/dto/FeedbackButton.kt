/*
 * Four after-class feedback choices. createFrom maps an exact, case-sensitive name to its entry,
 * or returns null if none matches.
 */
package com.valbelia.stretchit.app.after_class.feedback.dto

enum class FeedbackButton {
  hard,
  great,
  challenge,
  easy;

  companion object {
    fun createFrom(value: String): FeedbackButton? {
      return entries.find { it.name == value }
    }
  }

  override fun toString(): String {
    return name
  }
}
