// Ad SDK stand-in (serves no ad): a native ad options parcel.
package e.b.b.a.f.a;

import e.b.b.a.a.u.c_2;

public class l2 {
    public l2(c_2 a) {
    }
}
