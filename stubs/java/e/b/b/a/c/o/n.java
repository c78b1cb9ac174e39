// Ad SDK stand-in (serves no ad): argument checks.
package e.b.b.a.c.o;

public class n {
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
