// Ad SDK stand-in (serves no ad): the SDK's log.
package e.b.b.a.c.q;

import android.util.Log;

public class c_2 {
    public static void U3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void a4(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void s4(String message) {
        Log.i("Ads", message);
    }
}
