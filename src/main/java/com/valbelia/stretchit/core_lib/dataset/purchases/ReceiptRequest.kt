/*
 * Turns a list of purchases into a Base64 string of a JSON object with one transactions array; an
 * empty list gives an empty array.
 */
package com.valbelia.stretchit.core_lib.dataset.purchases

import android.util.Base64
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

data class ReceiptRequest(
    val transactions: List<PurchaseInfo>
) {
    fun getAsBase64String(): String {
        val gson = Gson()
        val _transactions = transactions.map {
            // Gson writes each item as JSON text, which is parsed back so the array holds objects,
            // not quoted strings.
            JSONObject(gson.toJson(it))
        }
        val objList = JSONArray(_transactions)

        val obj = JSONObject()
        obj.put("transactions", objList)
        // Base64.DEFAULT adds line breaks to long output.
        return Base64
            .encodeToString(
                obj
                    .toString()
                    .toByteArray(),
                Base64.DEFAULT
            )
    }
}
