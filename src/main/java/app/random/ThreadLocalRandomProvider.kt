/*
 * Supplies RandomProvider callers with the calling thread's own ThreadLocalRandom instance.
 */
package app.random

import random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
