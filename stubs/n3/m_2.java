// Stand-in for the ads SDK's load error (no registry serves the SDK here); loads here never fail.
package n3;

public class m_2 extends b_2 {
}
