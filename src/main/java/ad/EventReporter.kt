package ad

import android.content.Context
import android.util.Log

/**
 * Channel conversion report ("APP_ACTIVE_NEW", "APP_RETENTION"). No ad platform is reached here:
 * it records nothing and runs onDone, as a sent report would.
 */
object EventReporter {
    /**
     * appKey and appSecret are never read. onDone runs synchronously, on the caller's thread,
     * before report returns.
     */
    fun report(context: Context, event: String, appKey: String, appSecret: String, onDone: () -> Unit) {
        Log.i("EventReporter", event)
        onDone()
    }
}
