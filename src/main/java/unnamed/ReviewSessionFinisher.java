/*
 * Task run once the review service binder connects. It wraps the binder as the service, stores it
 * on the client and marks the client connected and no longer binding. It then runs and empties the
 * queued tasks.
 */
package unnamed;

import android.os.IBinder;

import com.google.android.play.core.review.internal.zze;
import com.google.android.play.core.review.internal.zzf;

import java.util.List;

public final class ReviewSessionFinisher extends ServiceTask {
    public final IBinder binder;
    public final ReviewServiceConnection manager;

    public ReviewSessionFinisher(ReviewServiceConnection manager, IBinder binder) {
        super();
        this.binder = binder;
        this.manager = manager;
    }

    @Override
    public final void onBinderConnected() {
        zzf reviewService = zze.zzb(this.binder);
        ReviewServiceClient.setService(this.manager.client, reviewService);
        ReviewServiceClient.markConnected(this.manager.client);
        ReviewServiceClient.setBinding(this.manager.client, false);
        // Queued tasks run in list order only after the service is stored, so each task can use
        // it; the list is cleared once, after all of them have run.
        for (Runnable runnable : (List<Runnable>) ReviewServiceClient.getPendingTasks(this.manager.client)) {
            runnable.run();
        }
        ReviewServiceClient.getPendingTasks(this.manager.client).clear();
    }
}
