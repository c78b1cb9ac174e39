// Ad SDK stand-in (serves no ad): the callbacks of a native ad's video.
package e.b.b.a.a;

public abstract class VideoListener {
}
