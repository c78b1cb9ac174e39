// Ad SDK stand-in (serves no ad): the SDK's flags.
package e.b.b.a.f.a;

import android.content.Context;

public class a0 {
    public static final Object y2 = Boolean.TRUE;

    public static void a(Context context) {
    }
}
