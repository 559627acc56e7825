/*
 * Keeps values under non-decreasing int keys and returns, for any index, the value of the last
 * entry whose key is at or below it. Any value that leaves the buffer, whether replaced, trimmed
 * or flushed, is passed to the consumer first. currentIndex caches the position of the last lookup
 * so that nearby lookups step from there; -1 means no position yet.
 */
package unnamed;

import android.util.SparseArray;

public final class KeyedValueBuffer {
    public final ValueConsumer2 consumer;
    public final SparseArray buffer = new SparseArray<>();
    public int currentIndex;

    public KeyedValueBuffer(ValueConsumer2 consumer) {
        this.consumer = consumer;
        this.currentIndex = -1;
    }

    public void append(int key, Object value) {
        if (this.currentIndex == -1) {
            // When the cursor is unset the buffer must be empty, and this check enforces that on
            // the first append.
            Assertions.checkState(this.buffer.size() == 0);
            this.currentIndex = 0;
        }

        if (this.buffer.size() > 0) {
            SparseArray sparseArray = this.buffer;
            int previousKey = sparseArray.keyAt(sparseArray.size() - 1);

            // Keys may not go down. An equal key replaces the last entry after its old value goes
            // to the consumer: append(5,a) then append(5,b) sends a to the consumer and keeps 5→b.
            Assertions.checkArgument(key >= previousKey);
            if (previousKey == key) {
                ValueConsumer2 consumer = this.consumer;
                SparseArray sparseArray2 = this.buffer;
                consumer.accept(sparseArray2.valueAt(sparseArray2.size() - 1));
            }
        }
        this.buffer.append(key, value);
    }

    public void flush() {
        for (int i = 0; i < this.buffer.size(); ++i) {
            this.consumer.accept(this.buffer.valueAt(i));
        }
        this.currentIndex = -1;
        this.buffer.clear();
    }

    public void removeAfter(int index) {
        // Walks back from the end, passing on and removing each entry whose key is above index.
        // Example: keys 0, 10, 20 with index 10 remove only 20.
        for (int i = this.buffer.size() - 1; i >= 0 && index < this.buffer.keyAt(i); i--) {
            this.consumer.accept(this.buffer.valueAt(i));
            this.buffer.removeAt(i);
        }
        // The cursor is clamped to the new last position, or reset to -1 once the buffer is empty.
        this.currentIndex = this.buffer.size() > 0 ? Math.min(this.currentIndex, this.buffer.size() - 1) : -1;
    }

    public void removeBefore(int index) {
        // An entry is removed while the next key is at or below index. Example: keys 0, 10, 20
        // with index 15 pass on and remove 0, keeping 10, which covers 15.
        for (int i = 0; i < this.buffer.size() - 1; i++) {
            if (index >= this.buffer.keyAt(i + 1)) {
                this.consumer.accept(this.buffer.valueAt(i));
                this.buffer.removeAt(i);
                if (this.currentIndex > 0) {
                    this.currentIndex--;
                }
            } else {
                return;
            }
        }
    }

    public Object getValueAt(int index) {
        if (this.currentIndex == -1) {
            this.currentIndex = 0;
        }

        // The buffer must not be empty here. An index below the first key ends at position 0 and
        // returns the first value.
        while (this.currentIndex > 0 && index < this.buffer.keyAt(this.currentIndex)) {
            this.currentIndex--;
        }

        while (this.currentIndex < this.buffer.size() - 1 && index >= this.buffer.keyAt(this.currentIndex + 1)) {
            this.currentIndex++;
        }

        return this.buffer.valueAt(this.currentIndex);
    }

    public Object getLast() {
        // Precondition: the buffer is not empty; check isEmpty first.
        return this.buffer.valueAt(this.buffer.size() - 1);
    }

    public boolean isEmpty() {
        return this.buffer.size() == 0;
    }
}
