/*
 * Stand-in for the part of the store's billing service that hands its answers to the registered
 * observers, on each observer's handler. purchaseResponse is for tests alone: no app code calls
 * it, so the app never sees a purchase that a test did not report.
 */
package com.FendaVo.Lessons;

import java.util.LinkedHashSet;
import java.util.Set;

public class ResponseHandler {

    private interface Answer {
        void to(PurchaseObserver observer);
    }

    private static final Set<PurchaseObserver> observers = new LinkedHashSet<PurchaseObserver>();

    public static synchronized void register(PurchaseObserver observer) {
        observers.add(observer);
    }

    public static synchronized void unregister(PurchaseObserver observer) {
        observers.remove(observer);
    }

    public static void purchaseResponse(Consts.PurchaseState purchaseState, String productId, long purchaseTime, String developerPayload) {
        post(observer -> observer.onPurchaseStateChange(purchaseState, productId, purchaseTime, developerPayload));
    }

    static void billingSupported(boolean supported) {
        post(observer -> observer.onBillingSupported(supported));
    }

    static void requestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
        post(observer -> observer.onRequestPurchaseResponse(request, responseCode));
    }

    static void restoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
        post(observer -> observer.onRestoreTransactionsResponse(request, responseCode));
    }

    /**
     * Answers are posted to each observer's handler, not called at once, so they arrive only after
     * the billing call has returned.
     */
    private static synchronized void post(Answer answer) {
        for (PurchaseObserver observer : observers) {
            observer.mHandler.post(() -> answer.to(observer));
        }
    }
}
