/*
 * Stand-in for the support library's pair of two values.
 */
package android.support.v4.f;

public class i<F, S> {
    public final F a;
    public final S b;

    public i(F first, S second) {
        a = first;
        b = second;
    }
}
