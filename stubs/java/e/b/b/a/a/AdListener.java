// Ad SDK stand-in (serves no ad): the listener of an ad loader's events.
package e.b.b.a.a;

public abstract class AdListener {
}
