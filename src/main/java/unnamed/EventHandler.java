/*
 * Declares a handler that checks a channel with canHandle and receives events with a job and an
 * enabled flag.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface EventHandler {
   void onEvent(ChannelType channel, Job job, boolean enabled);

   boolean canHandle(ChannelType channel);
}
