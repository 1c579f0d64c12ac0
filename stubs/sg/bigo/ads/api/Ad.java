/* Stand-in for the Bigo Ads SDK (not served): what every format's ad shares: its bid, its interaction listener, expiry and
 * destruction. */
package sg.bigo.ads.api;

public abstract class Ad<L extends AdInteractionListener> {
    private AdBid bid;
    private boolean destroyed;
    protected L listener;

    public AdBid getBid() {
        return bid;
    }

    public void setBid(AdBid bid) {
        this.bid = bid;
    }

    public void setAdInteractionListener(L listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
