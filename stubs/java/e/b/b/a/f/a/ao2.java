// Ad SDK stand-in (serves no ad): the settings manager: start-up state and the remote c that takes the calls.
package e.b.b.a.f.a;

import android.content.Context;

import e.b.b.a.a.x.b;
import e.b.b.a.a.x.c_2;

import java.util.ArrayList;

/**
 * Keeps one shared manager that gives back a new status, the version text "0" and the app id
 * unchanged, while its remote ignores every call.
 */
public class ao2 {
    private static final ao2 INSTANCE = new ao2();
    public final ArrayList<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public final Remote c = new Remote();
    public boolean d;
    public boolean e;
    public final RequestConfiguration g = new RequestConfiguration();
    public bo2 h;

    public static ao2 e() {
        return INSTANCE;
    }

    public b a() {
        return new b();
    }

    public String a(String appId) {
        return appId;
    }

    public String b() {
        return "0";
    }

    public void d(Context context) {
    }

    public static class RequestConfiguration {
        public int a = -1;
        public int b = -1;
    }

    public static class Remote {
        public void Q3(String appId) {
        }

        public void Z0(fb adapterCreator) {
        }

        public void M0() {
        }

        public void z7(String appId, Object callback) {
        }

        public void D1(f_2 configuration) {
        }
    }
}
