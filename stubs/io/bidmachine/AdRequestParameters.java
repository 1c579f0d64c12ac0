// Stand-in for BidMachine's ad request parameters, which no registry serves: only the type that the
// request helpers return.
package io.bidmachine;

public interface AdRequestParameters {
}
