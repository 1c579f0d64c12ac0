/*
 * Callback receiving a response error reason with an accompanying message.
 */
package com.chartboost.heliumsdk.impl;

public interface ResultReasonListener {
   void onResult(ResponseError.Reason reason, String message);
}
