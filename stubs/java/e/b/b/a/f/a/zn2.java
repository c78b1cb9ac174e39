// Ad SDK stand-in (serves no ad): the start-up callback.
package e.b.b.a.f.a;

import android.content.Context;

public class zn2 {
    public zn2(ao2 manager, Context context) {
    }
}
