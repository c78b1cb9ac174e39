// Ad SDK stand-in (serves no ad): a native ad and its assets.
package e.b.b.a.a.u;

import e.b.b.a.a.r;

public abstract class j {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Double e();

    public abstract String f();

    public abstract r g();
}
