// Ad SDK stand-in (serves no ad): the interstitial ad; it loads nothing, so a() is false unless a test sets loaded.
package e.b.b.a.a;

import android.content.Context;

public class l {
    public boolean loaded;

    public l(Context context) {
    }

    public boolean a() {
        return loaded;
    }

    public void b(e_2 request) {
    }

    public void c(String adUnitId) {
    }

    public void e() {
    }
}
