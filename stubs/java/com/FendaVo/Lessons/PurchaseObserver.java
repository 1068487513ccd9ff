/*
 * Stand-in for the observer of the store's billing service, which cannot be had here: its
 * answers reach the subclass on the handler's thread.
 */
package com.FendaVo.Lessons;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {

    /**
     * mActivity is stored, but nothing in this stub reads it.
     */
    final Activity mActivity;
    final Handler mHandler;

    public PurchaseObserver(Activity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, long purchaseTime, String developerPayload);

    public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode);
}
