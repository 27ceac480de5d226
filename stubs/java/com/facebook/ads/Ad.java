// Stand-in for com.facebook.ads.Ad (Facebook Audience Network SDK), not the library: the ad a
// listener callback is about.
package com.facebook.ads;

public interface Ad {
}
