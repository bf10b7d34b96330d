/*
 * Plain holder pairing a card's string id with a default flag.
 */
package com.valbelia.stretchit.core_lib.dataset

class Card(val id: String, val default: Boolean)
