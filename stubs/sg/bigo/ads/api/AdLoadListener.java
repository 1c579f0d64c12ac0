/* Stand-in for the Bigo Ads SDK (not served): what a load answers: the ad, or an error. */
package sg.bigo.ads.api;

public interface AdLoadListener<T extends Ad> {
    void onError(AdError error);

    void onAdLoaded(T ad);
}
