/*
 * Holds a Firebase component container, two providers and five executors, and builds one
 * FirebaseAuthImpl from all of them. getFirebaseAuth is synchronized, caches that instance in a
 * concurrent map under the key "default", and returns the cached instance on later calls. It
 * refuses to create an instance while the map holds any other entry. getInstance fetches this
 * provider from a component container.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import com.google.firebase.components.ComponentContainer;

public class FirebaseAuthProvider implements ComponentRegistrar2 {
    public final Executor backgroundExecutor;
    public final Provider2 blockingProvider;
    public final Executor blockingExecutor;
    public final ComponentContainer app;
    public final Provider2 backgroundProvider;
    public final ScheduledExecutorService scheduler;
    public final Executor taskExecutor;
    public final Executor uiExecutor;
    /**
     * Maps names to created FirebaseAuth objects. The only key written here is "default".
     */
    public final ConcurrentHashMap instances;

    public FirebaseAuthProvider(ComponentContainer firebaseApp, Provider2 blockingProxy, Provider2 backgroundProxy, Executor taskExecutor, Executor uiExecutor, Executor blockingExecutor, ScheduledExecutorService scheduler, Executor backgroundExecutor) {
        this.instances = new ConcurrentHashMap<>();
        this.app = firebaseApp;
        this.blockingProvider = blockingProxy;
        this.backgroundProvider = backgroundProxy;
        this.taskExecutor = taskExecutor;
        this.uiExecutor = uiExecutor;
        this.blockingExecutor = blockingExecutor;
        this.scheduler = scheduler;
        this.backgroundExecutor = backgroundExecutor;
    }

    public static FirebaseAuthProvider getInstance(ComponentContainer container) {
        // The component registered in the container for this class is cast to
        // FirebaseAuthProvider.
        return (FirebaseAuthProvider) container.get(FirebaseAuthProvider.class);
    }

    public final synchronized FirebaseAuth getFirebaseAuth() {
        FirebaseAuth firebaseAuth;
        if (this.instances.containsKey("default")) {
            firebaseAuth = (FirebaseAuth) this.instances.get("default");
            if (firebaseAuth == null) {
                this.instances.remove("default");
            } else {
                return firebaseAuth;
            }
        }
        // A new instance is built only into an empty map. Any other entry already present means a
        // different configuration was used, so the call throws instead.
        if (this.instances.isEmpty()) {
            FirebaseAuthImpl firebaseAuthImpl = new FirebaseAuthImpl(this.app, this.blockingProvider, this.backgroundProvider, this.taskExecutor, this.uiExecutor, this.blockingExecutor, this.scheduler, this.backgroundExecutor);
            this.instances.put("default", firebaseAuthImpl);
            return firebaseAuthImpl;
        }
        throw new IllegalStateException("FirebaseAuth instance has already been instantiated with different configuration.");
    }

    public final Provider2 getBlockingProvider() {
        return this.blockingProvider;
    }

    public final Provider2 getBackgroundProvider() {
        return this.backgroundProvider;
    }

    public final AuthProxy getAuthProxy() {
        return null;
    }
}
