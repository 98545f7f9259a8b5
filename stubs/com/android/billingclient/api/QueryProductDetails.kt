// Stand-in for Play Billing's queryProductDetails: the connected stand-in service answers each requested product.
package com.android.billingclient.api

import org.json.JSONObject

suspend fun y0.b_2.queryProductDetails(params: O2.c_2): y0.i_2 {
    if (!a()) return y0.i_2(y0.r_2.i, null)
    val details = params.d.map { product ->
        product as y0.k_2
        val offer = JSONObject().put("offerIdToken", "offer-" + product.a)
        y0.h_2(
            JSONObject().put("productId", product.a).put("type", product.b).put("packageName", e.packageName)
                .put("skuDetailsToken", "details-" + product.a).put("oneTimePurchaseOfferDetails", offer).toString()
        )
    }
    return y0.i_2(y0.r_2.h, details)
}
