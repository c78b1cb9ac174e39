// Ad SDK stand-in (serves no ad): the SDK's client, j, and its flag reader f.
package e.b.b.a.f.a;

public class nl2 {
    public static final nl2 j = new nl2();
    public final Object b = new Object();
    public final Flags f = new Flags();

    public static class Flags {
        public boolean a(Object flag) {
            return Boolean.TRUE.equals(flag);
        }
    }
}
