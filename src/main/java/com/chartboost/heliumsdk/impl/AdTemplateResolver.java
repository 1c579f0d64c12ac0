/*
 * Contract for resolving a raw ad payload string into a Logger3 result.
 */
package com.chartboost.heliumsdk.impl;

public interface AdTemplateResolver {

  Logger3 resolve(String adPayload);

}
