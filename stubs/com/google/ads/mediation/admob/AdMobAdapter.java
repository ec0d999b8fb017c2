// Stand-in for the ads SDK's mediation adapter (no registry serves the SDK here): the app only
// names its class as the key of a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
