// Stand-in for the ads SDK's initialization listener (no registry serves the SDK here).
package t3;

public interface c_2 {
    void a(b_2 initializationStatus);
}
