// Stand-in for Play Billing's buy-intent request: the stand-in service never sells, so the user cancels.
package y0;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Bundle> {
    public n_2(b_2 client, int apiVersion, String productId, String productType, e_2 params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return a();
    }

    static Bundle a() {
        Bundle response = new Bundle();
        // Always cancelled; arguments are ignored.
        response.putInt("RESPONSE_CODE", 1);
        response.putString("DEBUG_MESSAGE", "Purchase cancelled by the user.");
        return response;
    }
}
