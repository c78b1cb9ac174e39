// Ad SDK stand-in (serves no ad): wraps the ad listener for the loader.
package e.b.b.a.f.a;

import e.b.b.a.a.AdListener;

public class jk2 {
    public jk2(AdListener a) {
    }
}
