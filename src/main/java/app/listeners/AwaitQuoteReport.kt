/*
 * Suspends the caller until the given Deferred completes, discarding its Boolean result.
 */
package app.listeners

import kotlinx.coroutines.Deferred

suspend fun awaitQuoteReport(pendingResult: Deferred<Boolean>) {
    pendingResult.await()
}
