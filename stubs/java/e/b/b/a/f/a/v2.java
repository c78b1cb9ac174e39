// Ad SDK stand-in (serves no ad): a native ad's icon.
package e.b.b.a.f.a;

import android.graphics.drawable.Drawable;

public class v2 {
    public final Drawable b;

    public v2(Drawable b) {
        this.b = b;
    }
}
