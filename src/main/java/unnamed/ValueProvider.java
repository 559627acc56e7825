/*
 * Supplies a coroutine Job from provide(); implementations decide what it runs.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface ValueProvider {
    Job provide();
}
