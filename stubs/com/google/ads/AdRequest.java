// Stand-in for AdMob's old ads SDK, an ad service: a request for an ad.
package com.google.ads;

public class AdRequest {
}
