// Ad SDK stand-in (serves no ad): makes the loader builder.
package e.b.b.a.f.a;

import android.content.Context;

public class il2 {
    public il2(Object client, Context context, String adUnitId, fb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new yl2();
    }
}
