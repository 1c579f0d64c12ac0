/*
 * Callback that receives one error of a HandledError subtype.
 */
package com.chartboost.heliumsdk.impl;

public interface ErrorHandler<T extends HandledError> {
   void handleError(T error);
}
