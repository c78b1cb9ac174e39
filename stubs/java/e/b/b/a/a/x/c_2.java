// Ad SDK stand-in (serves no ad): the initialization listener.
package e.b.b.a.a.x;

public interface c_2 {
    void a(b status);
}
