/*
 * Stand-in for the constants of the store's billing service, which cannot be had here.
 */
package com.FendaVo.Lessons;

public class Consts {

    public enum PurchaseState {
        PURCHASED, CANCELED, REFUNDED
    }

    public enum ResponseCode {
        RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR
    }
}
