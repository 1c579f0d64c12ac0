/* Stand-in for the Bigo Ads SDK (not served): an ad's bid: its price, and the win and loss notices, kept for a test. */
package sg.bigo.ads.api;

public class AdBid {
    private final double price;
    private Double winPrice;
    private Double lossPrice;
    private String lossWinner;
    private int lossReason;

    public AdBid(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void notifyWin(Double secondPrice, String secondBidder) {
        winPrice = secondPrice;
    }

    public void notifyLoss(Double firstPrice, String firstBidder, int lossReason) {
        lossPrice = firstPrice;
        lossWinner = firstBidder;
        this.lossReason = lossReason;
    }

    public Double getWinPrice() {
        return winPrice;
    }

    public Double getLossPrice() {
        return lossPrice;
    }

    public String getLossWinner() {
        return lossWinner;
    }

    public int getLossReason() {
        return lossReason;
    }
}
