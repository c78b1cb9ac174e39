// Ad SDK stand-in (serves no ad): wraps the native ad listener for the loader.
package e.b.b.a.f.a;

import e.b.b.a.a.u.NativeAdListener;

public class g5 {
    public g5(NativeAdListener a) {
    }
}
