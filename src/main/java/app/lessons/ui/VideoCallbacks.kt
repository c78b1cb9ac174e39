package app.lessons.ui

import e.b.b.a.a.VideoListener

/**
 * Video events of a native ad's media; none needs handling.
 */
class VideoCallbacks : VideoListener()
