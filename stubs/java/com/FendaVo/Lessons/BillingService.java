/*
 * Stand-in for the store's billing service, which cannot be had here. It answers unpaid: a
 * purchase request is answered RESULT_SERVICE_UNAVAILABLE and never becomes a purchase, and a
 * restore finds nothing. Only ResponseHandler.purchaseResponse, which no app code calls, reports
 * a purchase state.
 */
package com.FendaVo.Lessons;

import android.content.Context;

public class BillingService {

    public class RequestPurchase {
        public final String mProductId;

        RequestPurchase(String productId) {
            mProductId = productId;
        }
    }

    public class RestoreTransactions {
    }

    public void setContext(Context context) {
    }

    /**
     * Always true here, where the store's service could report that billing is not supported.
     */
    public boolean checkBillingSupported() {
        ResponseHandler.billingSupported(true);
        return true;
    }

    public boolean requestPurchase(String productId, String developerPayload) {
        ResponseHandler.requestPurchaseResponse(new RequestPurchase(productId), Consts.ResponseCode.RESULT_SERVICE_UNAVAILABLE);
        return true;
    }

    public boolean restoreTransactions() {
        ResponseHandler.restoreTransactionsResponse(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
        return true;
    }

    public void unbind() {
    }
}
