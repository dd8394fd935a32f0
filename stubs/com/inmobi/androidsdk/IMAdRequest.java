// Stand-in for the InMobi SDK, an ad service: a request for an ad.
package com.inmobi.androidsdk;

public class IMAdRequest {
}
