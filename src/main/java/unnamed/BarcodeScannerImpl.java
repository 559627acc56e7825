/*
 * Scans images for barcodes on top of ResourceCache. The constructor validates the options through
 * b(), records whether lgp.f() reports the thick variant, and logs a create event tagged thick or
 * thin along with the built options. y0 runs the inherited b() on an image, then chains the result
 * list, together with the image's l() and h() values, into a completed task.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;

public final class BarcodeScannerImpl extends ResourceCache implements mv0 {
    public static final nv0 DEFAULT_OPTIONS;
    public boolean closed;
    public final sps delegate;
    public final boolean isThick;
    public final nv0 options;
    public int usageCount;

    static {
        DEFAULT_OPTIONS = new nv0.a_2().a();
    }

    public BarcodeScannerImpl(final nv0 options, final BarcodeScanningTask task, final Executor executor, final ans eventLogger, final grc dependency) {
        super(task, executor);
        options.b();
        this.options = options;
        // This flag picks both the type logged below and the feature set returned by a().
        final boolean thick = lgp.f();
        this.isThick = thick;
        final u4s optionsBuilder = new u4s();
        optionsBuilder.i(lgp.c(options));
        final c5s builtOptions = optionsBuilder.j();
        final k3s eventBuilder = new k3s();
        c3s type;
        if (thick) {
            type = c3s.TYPE_THICK;
        }
        else {
            type = c3s.TYPE_THIN;
        }
        eventBuilder.e(type);
        eventBuilder.g(builtOptions);
        // The event is logged once per instance, at construction, under ON_DEVICE_BARCODE_CREATE.
        eventLogger.d(jns.e(eventBuilder, 1), h3s.ON_DEVICE_BARCODE_CREATE);
        this.delegate = null;
    }

    @Override
    public final Feature[] a() {
        // The thick variant returns the ybe.a array itself, while the thin one wraps the single
        // ybe.b feature in a new array.
        return this.isThick ? ybe.a : new Feature[]{ybe.b};
    }

    @Override
    public final synchronized void close() {
        super.close();
    }

    /**
     * The list goes back unchanged as an already completed task; width and height do not affect
     * it.
     */
    public final Task toResultTask(final int width, final int height, final List results) {
        return Tasks.forResult(results);
    }

    public final Task chainResults(final Task task, final int width, final int height) {
        // onSuccessTask runs the continuation only when the task succeeds, so a failed scan passes
        // its failure through.
        return task.onSuccessTask((SuccessContinuation<List, Object>) results -> toResultTask(width, height, results));
    }

    @Override
    public final Task y0(final InputImage inputImage) {
        return chainResults(super.b(inputImage), inputImage.l(), inputImage.h());
    }
}
