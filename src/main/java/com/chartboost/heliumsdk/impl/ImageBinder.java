/*
 * Loads an image from a URL and shows it in one of two views. A drawable wider than it is tall
 * goes to the alternative view and hides the target; otherwise the target receives it and the
 * alternative, if given, is hidden. Success and failure are both logged under the "ssp" tag.
 */
package com.chartboost.heliumsdk.impl;

import android.view.View;
import android.widget.ImageView;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import java.io.Serializable;

public class ImageBinder implements Serializable {
    public static void bindDrawable(String textUrl, final ImageView targetImageView, final ImageView alternativeImageView) {
        ImageLoader3.loadImage(textUrl, null, 4, new ImageLoadCallback() {
            @Override
            public void onLoadSuccess(int index, DrawableRequestState state) {
                // For example, an 800x600 drawable goes to the alternative view. A square image, a
                // null drawable or a null alternative view takes the else branch, so the target
                // may be given a null drawable.
                if (alternativeImageView != null && state.getDrawable() != null && state.getDrawable().getIntrinsicWidth() > state.getDrawable().getIntrinsicHeight()) {
                    alternativeImageView.setImageDrawable(state.getDrawable());
                    targetImageView.setVisibility(View.GONE);
                } else {
                    targetImageView.setImageDrawable(state.getDrawable());
                    if (alternativeImageView != null) {
                        alternativeImageView.setVisibility(View.GONE);
                    }
                }
                DefaultTagHolder.getInstance().log("ssp", "bind drawable to imageView success");
            }

            @Override
            public void onLoadFailed(TaErrorCode taErrorCode) {
                DefaultTagHolder.getInstance().log("ssp", "bind drawable to imageView failed, code: " + taErrorCode.getErrorCode() + ",message:" + taErrorCode.getErrorMessage());
            }
        });
    }
}
