/*
 * Resolves string and plural resources through the given Context, using that Context's locale.
 */
package com.valbelia.stretchit.domain_repository

import android.content.Context

import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil

class StringExtractorUtilImpl(
    private val context: Context,
) : StringExtractorUtil {
    override fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * The quantity selects the plural form using the locale's rules. Any placeholders in the text
     * are left unfilled.
     */
    override fun quantityString(id: Int, quantity: Int): String {
        return context.resources.getQuantityString(id, quantity)
    }

    override fun getString(id: Int, vararg formatArgs: Any): String {
        return context.getString(id, *formatArgs)
    }

    override fun quantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        // The quantity only selects the form. A count shown in the text must also be passed among
        // formatArgs.
        return context.resources.getQuantityString(id, quantity, *formatArgs)
    }
}
