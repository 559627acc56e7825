/*
 * Syncs a chain of streams. setStreams keeps the first stream, and keeps the last one only when it
 * is a SyncableOutputStream. sync flushes the first stream and then syncs the last, so buffered
 * bytes reach the syncable stream before its sync.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public final class SyncableStreamWrapper implements FlushableWriter {
    public OutputStream stream;
    public SyncableOutputStream syncStream;

    public final void sync() throws IOException {
        if (this.syncStream == null) {
            throw new SyncException("Cannot sync underlying stream");
        } else {
            // Flushing comes first so that data still buffered in the outer stream is included in
            // the sync.
            this.stream.flush();
            this.syncStream.sync();
        }
    }

    @Override
    public final void setStreams(List streams) {
        OutputStream underlyingStream = (OutputStream) MultisetHelper.lastElement(streams);

        // If the last stream is not syncable, both fields keep their earlier values; if they were
        // never set, sync throws SyncException.
        if (underlyingStream instanceof SyncableOutputStream) {
            this.syncStream = (SyncableOutputStream) underlyingStream;
            this.stream = (OutputStream) streams.get(0);
        }
    }

    @Override
    public final void requestSync() throws IOException {
        this.sync();
    }
}
