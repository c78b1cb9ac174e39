// Ad SDK stand-in (serves no ad): the ad loader; it loads nothing.
package e.b.b.a.a;

import android.content.Context;

public class d_2 {
    public d_2(Context context, Object loader) {
    }

    public void a(e_2 request) {
    }
}
