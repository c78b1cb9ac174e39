// Ad SDK stand-in (serves no ad): the SDK's start-up helper.
package e.b.b.a.f.a;

import android.content.Context;

public class wa {
    public static wa b;

    public void b(Context context, String appId) {
    }
}
