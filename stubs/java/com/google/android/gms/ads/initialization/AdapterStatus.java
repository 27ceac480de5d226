// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (play-services-ads), not the
// library: the value type of InitializationStatus.getAdapterStatusMap().
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
