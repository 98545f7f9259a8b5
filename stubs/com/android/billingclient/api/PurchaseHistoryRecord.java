// Stand-in for Play Billing's purchase record: a() the products, b the purchase token.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class PurchaseHistoryRecord {
    private final ArrayList<String> products = new ArrayList<>();
    public final String b;

    /**
     * Play Billing parses a purchase's JSON for its token; this stub makes the token from the
     * product name.
     */
    public PurchaseHistoryRecord(String product) {
        products.add(product);
        b = "token-" + product;
    }

    public ArrayList<String> a() {
        return products;
    }
}
