// Stand-in for the ads SDK's full-screen content callback (no registry serves the SDK here); the
// app overrides what it needs.
package n3;

public abstract class l_2 {
    /** The ad was clicked. */
    public void a() {
    }

    /** The ad was closed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(b_2 adError) {
    }

    /** The ad recorded an impression. */
    public void d() {
    }

    /** The ad is showing. */
    public void e() {
    }
}
