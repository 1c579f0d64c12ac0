package com.chartboost.heliumsdk.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.sdk.commonutil.gsonutil.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline ads kept in {@link AdDatabaseHelper}'s ad table: each row one ad of a code seat, as
 * JSON, with its creative id and price.
 */
public class OfflineAdStore {
    private static volatile OfflineAdStore instance;

    public static OfflineAdStore getInstance() {
        if (instance == null) {
            synchronized (OfflineAdStore.class) {
                if (instance == null) {
                    instance = new OfflineAdStore();
                }
            }
        }
        return instance;
    }

    /** The code seat's offline ads, highest price first. */
    public List<AdsDTO> query(String codeSeatId) {
        List<AdsDTO> ads = new ArrayList<>();
        SQLiteDatabase db = AdDatabaseHelper.forAppContext().getReadableDatabase();
        try (Cursor cursor = db.query(AdDatabaseHelper.AD_LIST, new String[]{"ad_bean"}, "codeSeatId = ?",
                new String[]{codeSeatId}, null, null, "price DESC")) {
            while (cursor.moveToNext()) {
                AdsDTO ad = GsonUtil.fromJson(cursor.getString(0), AdsDTO.class);
                if (ad != null) {
                    ads.add(ad);
                }
            }
        }
        return ads;
    }

    /** Writes the ad's new state (its show count) over its row. */
    public void update(AdsDTO ad) {
        if (ad == null || ad.getImpBeanRequest() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("ad_bean", GsonUtil.r4Kc(ad));
        AdDatabaseHelper.forAppContext().getWritableDatabase().update(AdDatabaseHelper.AD_LIST, values, "codeSeatId = ? AND ad_creative_id = ?",
                new String[]{ad.getImpBeanRequest().pmid, String.valueOf(ad.getAdCreativeId())});
    }
}
