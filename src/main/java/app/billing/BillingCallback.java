/*
 * One class serves as several callbacks: a purchase-history listener, a transformer that turns an
 * event into bytes, a task continuation that returns a fixed code, and a permission-result
 * handler. The int mode chosen at construction decides which code then returns and which message
 * wording onActivityResult shows. The restore path runs from a into the static restorePurchases,
 * which unlocks all lessons through AppHolder when a record lists the all-lessons product. Apart
 * from the immutable mode, the methods share no state.
 */
package app.billing;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import core.AppHolder;

import L2.s_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared callback; {@code mode} selects which behaviour the instance provides.
 */
public final class BillingCallback implements Continuation, Transformer, ActivityResultCallback<Boolean>, y0.l_2 {
    /**
     * Set once in the constructor and read only by then and onActivityResult.
     */
    public final int mode;

    public BillingCallback(int mode) {
        this.mode = mode;
    }

    public static void logAcknowledgeResponse(y0.f_2 billingResult) {
        Log.e("In-App-Purchase", "onAcknowledgePurchaseResponse");
    }

    // Owned purchases answered by the billing client.
    @Override
    public final void a(y0.f_2 billingResult, List list) {
        restorePurchases(billingResult, list);
    }

    public static void restorePurchases(y0.f_2 billingResult, List list) {
        Log.e("In-App-Purchase", "onPurchaseHistoryResponse - " + billingResult.b);
        // Only response code 0 is acted on; any other code is just logged above and the user sees
        // no message.
        if (billingResult.b == 0) {
            // A null list and an empty list both count as nothing to restore.
            if (list == null || list.isEmpty()) {
                AppHolder.getInstance().showMessage("Nothing to restore.");
            } else {
                for (PurchaseHistoryRecord purchaseHistoryRecord : (List<PurchaseHistoryRecord>) list) {
                    Log.e("In-App-Purchase", "onPurchaseHistoryResponse - " + purchaseHistoryRecord.a());
                    ArrayList products = purchaseHistoryRecord.a();
                    // Each matching record calls unlockAllLessons, so several matches unlock more
                    // than once; if none match, nothing is shown at all.
                    if (products.contains("phone_hhfrench_lesson_all")) {
                        AppHolder.getInstance().unlockAllLessons();
                    }
                }
            }
        }
    }

    // Encodes the event into its byte form.
    @Override
    public final Object apply(Object obj) {
        M2.e_2 event = (M2.e_2) obj;
        B2.h_2 encoder = s_2.a;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // An IOException is swallowed, so the result holds only the bytes written before the
            // failure, possibly an empty array.
            encoder.b(event, stream);
        } catch (IOException ignored) {
        }
        return stream.toByteArray();
    }

    // Fixed result code returned once the task completes.
    @Override
    public final Object then(Task task) {
        int result;
        // The task itself is never consulted: mode 0 yields 403 and every other mode yields -1.
        switch (mode) {
            case 0: {
                result = 403;
                break;
            }
            default: {
                result = -1;
                break;
            }
        }
        return result;
    }

    // Result of the record-audio permission request.
    @Override
    public final void onActivityResult(Boolean granted) {
        // Mode 6 ends both messages with a period; all other modes show the same text without it.
        switch (mode) {
            case 6:
                if (granted) {
                    AppHolder.getInstance().showMessage("Permission granted for record audio.");
                    return;
                } else {
                    AppHolder.getInstance().showMessage("Permission required to record audio.");
                    return;
                }
            default:
                if (granted) {
                    AppHolder.getInstance().showMessage("Permission granted for record audio");
                    return;
                } else {
                    AppHolder.getInstance().showMessage("Permission required to record audio");
                    return;
                }
        }
    }
}
