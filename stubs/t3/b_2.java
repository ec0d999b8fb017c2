// Stand-in for the ads SDK's initialization status (no registry serves the SDK here).
package t3;

public class b_2 {
    /** Whether the SDK has started. */
    public final boolean ready;

    public b_2(boolean ready) {
        this.ready = ready;
    }
}
