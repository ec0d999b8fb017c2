// Stand-in for a type of the ads SDK's internals (no registry serves the SDK here):
// an ad configuration carrying its ad unit id.
package com.google.android.gms.internal.ads;

public class i91 {
    private final String adUnitId;

    public i91(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String j() {
        return adUnitId;
    }
}
