/*
 * Holds a label's background and text color strings as given.
 */
package com.valbelia.stretchit.billing

class Label(val backgroundColor: String, val textColor: String)
