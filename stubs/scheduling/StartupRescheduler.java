// Stand-in for transport-runtime's WorkInitializer, whose event store and work scheduler are private
// in the served jar: the two parts that reschedule the active transport contexts at start-up.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class StartupRescheduler {
    public EventStore eventStore;
    public WorkScheduler workScheduler;
}
