/*
 * Contract for a web app module: attach, detach and release callbacks with a WebAppContext, named
 * requests with a parameter string, and the list of API classes it offers.
 */
package com.chartboost.heliumsdk.impl;

public interface WebAppInterface {
    public boolean onAttach(WebAppContext context);
    public boolean onDetach(WebAppContext context);
    public boolean onRequest(WebAppContext context, String funcName, String params);
    public boolean onRelease(WebAppContext context);
    public Class[] getWebAppApiClassList();
}
