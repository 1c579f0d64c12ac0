/* Stand-in for the Bigo Ads SDK (not served): a native ad: the texts of the fill that answered its load; registering its views reports the impression. */
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import sg.bigo.ads.BigoAdSdk;

public class NativeAd extends Ad<AdInteractionListener> {
    private final String[] texts = BigoAdSdk.nativeTexts();

    public String getTitle() {
        return texts[0];
    }

    public String getDescription() {
        return texts[1];
    }

    public String getCallToAction() {
        return texts[2];
    }

    public void registerViewForInteraction(ViewGroup adView, MediaView mediaView, ImageView iconView,
                                           AdOptionsView adOptionsView, List<View> clickableViews) {
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
