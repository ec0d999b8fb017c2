// Stand-in for the ads SDK's interstitial load callback (no registry serves the SDK here).
package a4;

import n3.m_2;

public abstract class b_2 {
    /** The load failed. */
    public void a(m_2 loadAdError) {
    }

    /** The ad loaded. */
    public void b(a_2 ad) {
    }
}
