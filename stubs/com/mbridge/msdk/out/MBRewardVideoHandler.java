/*
 * Stand-in for the Mintegral SDK (not served): a rewarded video of one placement. A load is filled at once
 * when MBridgeSDKFactory.setFill says so; a show reports shown, the video's end, then closed
 * with a completed view (the reward of the fill that answered its load).
 */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;
    private RewardInfo reward;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        String noFill = MBridgeSDKFactory.getNoFillMessage();
        if (noFill != null) {
            listener.onVideoLoadFail(ids, noFill);
            return;
        }
        ready = true;
        reward = MBridgeSDKFactory.getReward();
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, reward);
    }
}
