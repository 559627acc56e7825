/*
 * Abstract listener node held in a linked list and tied to one job. dispose removes it from that
 * job, and it always reports itself active with no list of its own.
 */
package unnamed;

public abstract class JobListenerNode extends LinkedListNode implements DisposableResource, IncompleteState {
    public JobSupportBase job;

    public abstract void onFailure(Throwable th);
    public abstract boolean shouldResume();
    @Override
    public JobNodeList getList() {
        return null;
    }

    @Override
    public void dispose() {
        // setJob must run first; with no job set, getJob returns null and this call throws a
        // NullPointerException.
        getJob().removeNode(this);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public final JobSupportBase getJob() {
        JobSupportBase job = this.job;
        if (job != null) {
            return job;
        }
        return null;
    }

    public final void setJob(JobSupportBase job) {
        this.job = job;
    }

    @Override
    public String toString() {
        return DebugStrings.getClassSimpleName(this) + '@' + DebugStrings.getHexAddress(this) + "[job@" + DebugStrings.getHexAddress(getJob()) + ']';
    }

}
