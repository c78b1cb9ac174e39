// Ad SDK stand-in (serves no ad): the initialization status.
package e.b.b.a.a.x;

public class b {
}
