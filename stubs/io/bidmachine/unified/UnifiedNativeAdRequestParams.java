// Stand-in for BidMachine's request params of a native ad, which no registry serves: the one member
// that AdRequestParamsProvider calls.
package io.bidmachine.unified;

import io.bidmachine.AdRequestParameters;

public interface UnifiedNativeAdRequestParams {
    AdRequestParameters getAdRequestParameters();
}
