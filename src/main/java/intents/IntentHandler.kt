package intents

import android.content.Intent

/** Takes an intent that was handed over to be processed later (posted as a TaskRunnable of kind 2). */
interface IntentHandler {
    /**
     * Runs when the posted task runs, not when the intent arrived.
     */
    fun handleIntent(intent: Intent)
}
