/* Stand-in for the Bigo Ads SDK (not served): what a shown splash ad reports: also its end and its skip. */
package sg.bigo.ads.api;

public interface SplashAdInteractionListener extends AdInteractionListener {
    void onAdFinished();

    void onAdSkipped();
}
