/*
 * Mutable product record whose setters return this so calls can be chained, as in new
 * ProductInfo().setName(n).setPrice(p). toString joins label, price, url, name, currency, type and
 * value between fixed separator strings, and each value after label is followed by a single quote.
 * Label has a setter but no getter, and category has neither, so category stays null unless code
 * in the same package sets it.
 */
package com.chartboost.heliumsdk.impl;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;

public class ProductInfo {
    String name;
    String label;
    /**
     * Primitive, so an unset price is 0.0 rather than null, and toString prints it that way.
     */
    double price;
    String url;
    String currency;
    String type;
    String value;
    String category;

    public String getName() {
        return this.name;
    }

    public ProductInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getUrl() {
        return this.url;
    }

    public ProductInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public double getPrice() {
        return this.price;
    }

    public ProductInfo setPrice(double price) {
        this.price = price;
        return this;
    }

    public ProductInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getCurrency() {
        return this.currency;
    }

    public ProductInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getType() {
        return this.type;
    }

    public ProductInfo setType(String type) {
        this.type = type;
        return this;
    }

    public String getValue() {
        return this.value;
    }

    public ProductInfo setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return StringFog.decrypt("") + this.label + StringFog.decrypt("") + this.price + '\'' + StringFog.decrypt("") + this.url + '\'' + StringFog.decrypt("") + this.name + '\'' + StringFog.decrypt("") + this.currency + '\'' + StringFog.decrypt("") + this.type + '\'' + StringFog.decrypt("") + this.value + '\'' + '}';
    }
}
