// Stand-in for the ads SDK's banner listener (no registry serves the SDK here); the app overrides
// what it needs.
package n3;

public abstract class d_2 {
    /** The load failed. */
    public void e(m_2 loadAdError) {
    }

    /** The ad loaded. */
    public void g() {
    }
}
