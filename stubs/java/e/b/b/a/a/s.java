// Ad SDK stand-in (serves no ad): video options, made from builder a.
package e.b.b.a.a;

public class s {
    public static class a {
    }

    public s(a builder, Object parcel) {
    }
}
