/*
 * A mutable holder for a key, a value and a header map, with equality and hashing based on all
 * three.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Map;

public class RequestConfig {
    private Map<String, String> headers;
    private String key;
    private String value;

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && RequestConfig.class == o.getClass()) {
            RequestConfig that = (RequestConfig)o;
            if(this.key != null) {
                if(!this.key.equals(that.key)) {
                    return false;
                }
            } else if(that.key != null) {
                return false;
            }

            if(this.value != null) {
                if(!this.value.equals(that.value)) {
                    return false;
                }
            } else if(that.value != null) {
                return false;
            }

            // A null field matches only null. Headers are compared with Map.equals, so the order
            // of entries does not matter.
            return this.headers != null?this.headers.equals(that.headers):that.headers == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with multiplier 31 and 0 for null, so all-null gives 0.
        // Because the fields are mutable, changing one after the object is used as a hash key
        // makes that entry unreachable.
        int result = this.key != null?this.key.hashCode():0;
        result = 31 * result + (this.value != null?this.value.hashCode():0);
        result = 31 * result + (this.headers != null?this.headers.hashCode():0);
        return result;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public void setHeaders(Map<String, String> headers) {
        // The map is stored by reference, so later changes the caller makes to it show through
        // getHeaders, equals and hashCode.
        this.headers = headers;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }
}
