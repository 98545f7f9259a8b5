// Stand-in for Play Billing's ProductDetails, read from the product's JSON.
package y0;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List<Object> h;

    public h_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid", null);
        // Subscriptions get no offers here; Play Billing parses them.
        h = "subs".equals(d) ? new ArrayList<>() : null;
    }

    /** The one-time purchase offer, or null. */
    public Offer a() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new Offer(offer.optString("offerIdToken", null));
    }

    public static final class Offer {
        public final String b;

        Offer(String offerToken) {
            b = offerToken;
        }
    }
}
