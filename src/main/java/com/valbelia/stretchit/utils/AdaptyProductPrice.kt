package com.valbelia.stretchit.utils

import com.adapty.models.AdaptyPaywallProduct

/** The product's price as the store localizes it (DiscountViewModel's old yearly price). */
fun formattedPrice(product: AdaptyPaywallProduct): String? = product.price.localizedString
