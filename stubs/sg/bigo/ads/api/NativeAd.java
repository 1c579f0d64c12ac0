/* Stand-in for the Bigo Ads SDK (not served): a native ad: plain texts; registering its views reports the impression. */
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends Ad<AdInteractionListener> {
    public String getTitle() {
        return "Title";
    }

    public String getDescription() {
        return "Description";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(ViewGroup adView, MediaView mediaView, ImageView iconView,
                                           AdOptionsView adOptionsView, List<View> clickableViews) {
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
