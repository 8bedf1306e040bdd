/*
 * Declares a contract extending n_2 that exposes a read-only SplashState store.
 */
package app.ui.state

import androidx.lifecycle.n_2

interface SplashStateOwner : n_2 {
    val store: SplashState
}
