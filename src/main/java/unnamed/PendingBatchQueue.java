/*
 * Buffers timestamped packets as copies grouped into one batch per timestamp and releases them to
 * a BatchListener in ascending time order. enqueue either forwards a packet at once or copies it
 * into the current or a new batch held in a priority queue; flushUntilSize drains the earliest
 * batches until the limit is met. Batches and packet copies are recycled through two pools, and
 * currentBatch lets consecutive packets with the same timestamp share one batch.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

public final class PendingBatchQueue {

    public final BatchListener downstream; // 下游监听器

    public final ArrayDeque packetPool; // 包对象池

    public final ArrayDeque batchPool; // 批次对象池

    /**
     * Ordered by Batch.timeUs, so poll always yields the earliest pending batch.
     */
    public final PriorityQueue pendingBatches; // 待处理批次优先队列

    /**
     * -1 means no limit, in which case enqueue never flushes; 0 sends every packet straight
     * downstream.
     */
    public int maxPendingBatches; // 最大待处理批次数

    // 当前批次
    public Batch currentBatch;


    public static final class Batch implements Comparable {
        // 包列表
        public final List packets;

        // 批次时间戳
        public long timeUs;

        public Batch() {
            this.packets = new ArrayList();
            // 未设置的时间戳
            this.timeUs = -9223372036854775807L;
        }

        // 排序比较
        public int compareByTime(Batch other) {
            return Long.compare(this.timeUs, other.timeUs);
        }

        // 开始新批次
        public void startWith(long timeUs, ParsableByteArray packet) {
            // A batch cannot be keyed by the unset sentinel and must start empty, which holds
            // because flushUntilSize clears batches before pooling them.
            Assertions.checkArgument(timeUs != -9223372036854775807L);
            Assertions.checkState(this.packets.isEmpty());
            this.timeUs = timeUs;
            this.packets.add(packet);
        }

        @Override
        public int compareTo(Object o) {
            return this.compareByTime((Batch) o);
        }
    }

    public interface BatchListener {

        void onPacket(long timeUs, ParsableByteArray packet);

    }

    public PendingBatchQueue(BatchListener downstream) {
        this.downstream = downstream;
        this.packetPool = new ArrayDeque();
        this.batchPool = new ArrayDeque();
        this.pendingBatches = new PriorityQueue();
        this.maxPendingBatches = -1;
    }

    /**
     * 将数据加入队列
     */
    public void enqueue(long timeUs, ParsableByteArray packet) {

        // 检查是否需要缓存（最大批次数为0时直接下游）
        if (timeUs == -9223372036854775807L || this.maxPendingBatches == 0 || (this.maxPendingBatches != -1 && this.pendingBatches.size() >= this.maxPendingBatches && timeUs < ((Batch) Base64Codec.requireNonNull((Batch) this.pendingBatches.peek())).timeUs)) {
            // Example with a limit of 2 and pending batches at 20 and 30: a packet at 5 is older
            // than the earliest pending batch, so it goes downstream at once instead of being
            // queued.
            this.downstream.onPacket(timeUs, packet);
            return;
        }

        // 创建包副本
        ParsableByteArray parsableByteArrayCopy = this.copyPacket(packet);
        Batch batch;

        // 添加到现有批次或创建新批次
        if (this.currentBatch != null && timeUs == this.currentBatch.timeUs) {
            // A repeat of the current timestamp joins its batch without growing the queue, so no
            // flush is needed.
            batch = this.currentBatch;
            batch.packets.add(parsableByteArrayCopy);
            return;
        }

        if (batchPool.isEmpty()) {
            batch = new Batch();
        } else {
            batch = (Batch) batchPool.pop();
        }

        batch.startWith(timeUs, parsableByteArrayCopy);

        // 添加到待处理队列
        pendingBatches.add(batch);
        this.currentBatch = batch;

        // 检查是否需要刷新队列
        if (this.maxPendingBatches != -1) {
            // Adding a batch can exceed the limit by one; with limit 2 and batches at 10 and 20,
            // enqueuing 30 delivers the batch at 10.
            this.flushUntilSize(this.maxPendingBatches);
        }
    }

    /**
     * 清空队列
     */
    public void clear() {
        // Drops pending batches without delivering them or returning them to the pools.
        this.pendingBatches.clear();
    }

    public final ParsableByteArray copyPacket(ParsableByteArray packet) {

        ParsableByteArray copy;

        if (packetPool.isEmpty()) {
            copy = new ParsableByteArray();
        } else {
            copy = (ParsableByteArray) packetPool.pop();
        }

        copy.setLimit(packet.limit());

        // Copies limit bytes from the source's current read position into the start of the copy's
        // data.
        System.arraycopy(packet.getData(), packet.getPosition(), copy.getData(), 0, copy.limit());

        return copy;
    }

    public void flush() {
        this.flushUntilSize(0);
    }

    // 将批次刷新到下游
    public final void flushUntilSize(int maxSize) {

        // Each pass removes the earliest batch, delivers its packets in insertion order, then
        // recycles the copies and the batch.
        while (this.pendingBatches.size() > maxSize) {
            Batch batch = (Batch) Base64Codec.requireNonNull((Batch) this.pendingBatches.poll());

            for (int i1 = 0; i1 < batch.packets.size(); ++i1) {
                this.downstream.onPacket(batch.timeUs, (ParsableByteArray) batch.packets.get(i1));
                packetPool.push((ParsableByteArray) batch.packets.get(i1));
            }

            batch.packets.clear();
            // 重置并返回批次对象池
            if (this.currentBatch != null && this.currentBatch.timeUs == batch.timeUs) {
                // Clearing currentBatch makes a later packet with the same time start a fresh
                // batch rather than append to a recycled one.
                this.currentBatch = null;
            }

            batchPool.push(batch);
        }

    }

    public int getMaxPendingBatches() {
        return this.maxPendingBatches;
    }

    public void setMaxPendingBatches(int maxPendingBatches) {

        // 参数验证（负值无效）
        Assertions.checkState(maxPendingBatches >= 0);
        // Lowering the limit flushes the surplus earliest batches at once.
        this.maxPendingBatches = maxPendingBatches;
        this.flushUntilSize(maxPendingBatches);
    }


}
