package app.view

import app.crypto.PayResult

/**
 * The view side of the screens that use WordSearcher. Every callback has an empty default body,
 * so a screen overrides only what it handles.
 */
interface QuizView {
    /** The result of a request the presenter made for this view (the pay state). */
    fun onStateChange(state: PayResult) {}

    /**
     * These defaults do nothing, so a screen that omits them ignores these events.
     */
    fun onAdClose() {}

    fun onEmpty() {}
}
