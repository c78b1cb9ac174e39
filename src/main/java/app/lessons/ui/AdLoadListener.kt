package app.lessons.ui

import e.b.b.a.a.AdListener

/**
 * Ad events of the native ad loader; none needs handling.
 */
class AdLoadListener : AdListener()
