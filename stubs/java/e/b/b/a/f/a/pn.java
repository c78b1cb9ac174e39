// Ad SDK stand-in (serves no ad): the main thread's handler.
package e.b.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

public class pn {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
