// Stand-in for the ads SDK's ad error (no registry serves the SDK here).
package n3;

public class b_2 {
}
