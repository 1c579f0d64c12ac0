// Stand-in for BidMachine's request params of a fullscreen ad, which no registry serves: the one
// member that FullscreenRequestParams calls.
package io.bidmachine.unified;

import io.bidmachine.AdRequestParameters;

public interface UnifiedFullscreenAdRequestParams {
    AdRequestParameters getAdRequestParameters();
}
