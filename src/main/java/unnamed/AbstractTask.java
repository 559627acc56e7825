/*
 * Abstract base that takes on the Future contract and leaves all of its methods to subclasses.
 */
package unnamed;

import java.util.concurrent.Future;

public abstract class AbstractTask implements Future {
}
