/*
 * Copies the list into a new ArrayList, dropping null entries and keeping order. A null list gives
 * an empty list.
 */
package com.chartboost.heliumsdk.impl;

import java.util.ArrayList;
import java.util.List;

public class ListFilters {
    public static List<AdResponseState> filterNonNull( List<AdResponseState> ads) {
        List<AdResponseState> result = new ArrayList<>();
        if (ads != null) {
            for (AdResponseState nf : ads) {
                if (nf != null) {
                    result.add(nf);
                }
            }
        }
        return result;
    }
}
