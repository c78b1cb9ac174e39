// Ad SDK stand-in (serves no ad): a native ad's video controller; b is null, as no ad has video here.
package e.b.b.a.a;

public class r {
    public final Object a = new Object();
    public Object b;

    public void a(VideoListener callbacks) {
    }
}
