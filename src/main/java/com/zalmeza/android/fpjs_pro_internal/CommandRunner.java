/*
 * Runs an external command and returns its standard output, decoded as UTF-8, wrapped in a
 * Success, or whatever was thrown wrapped in a Failure. The process is polled until it exits or
 * about a second has passed. Only a zero exit code leads to reading the output stream, which is
 * then closed. A counter-driven helper hands out a random number that is redrawn only at fixed
 * call intervals, keeping its state in shared static fields.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.InputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

import unnamed.CloseUtils;
import unnamed.StreamUtils;

public final class CommandRunner {

    /**
     * Counts calls to nextRandom; a count that is a multiple of 7703054, starting with the first
     * call, triggers a redraw.
     */
    public static int callCount;
    public static int cachedRandom;

    // Polls the process for up to one second in steps of at most 100 ms.
    public static boolean waitForExit(Process process, long timeout, TimeUnit unit) throws InterruptedException {
        // Start of polling; the remaining time is always measured against this point.
        long nanoTime = System.nanoTime();
        long nanos = unit.toNanos(1000L);
        do {
            try {
                // exitValue throws IllegalThreadStateException while the process is still running,
                // so a normal return means it has exited.
                process.exitValue();
                return true;
            } catch (IllegalThreadStateException stillRunning) {
                if (nanos > 0L) {
                    // Sleeps the remaining milliseconds plus one, capped at 100, so 350 ms left
                    // gives a 100 ms sleep and 40 ms left gives 41 ms.
                    Thread.sleep(Math.min(TimeUnit.NANOSECONDS.toMillis(nanos) + 1L, 100L));
                }
                nanos = unit.toNanos(1000L) - (System.nanoTime() - nanoTime);
            }
        } while (nanos > 0L);
        return false;
    }

    // A new random value is drawn only once every 7703054 calls; otherwise the cached value is returned.
    public static int nextRandom() {
        int count = callCount;
        int i = count % 7703054;
        callCount = count + 1;
        if (i != 0) {
            return cachedRandom;
        }
        // Drawn values lie between 0 and 1500619142 inclusive.
        return cachedRandom = new Random().nextInt(1500619143);
    }

    @NotNull
    public static final Result2<String, Throwable> runCommand(@NotNull List<String> list) {
        Throwable error;
        attempt: {
            InputStream inputStream;
            try {
                // Exec failures such as a missing program are caught below and returned as a
                // Failure.
                Process process = Runtime.getRuntime().exec(list.toArray(new String[0]));
                if (!waitForExit(process, 1000L, TimeUnit.MILLISECONDS)) {
                    process.destroy();
                    throw new TimeoutException();
                }
                // A nonzero exit code becomes a Failure without reading any output.
                if (process.exitValue() != 0) {
                    throw new Exception();
                }
                inputStream = process.getInputStream();
            } catch (Throwable e) {
                error = e;
                break attempt;
            }
            String output;
            try {
                output = new String(StreamUtils.readFully(inputStream), Charsets.UTF_8);
            } catch (Throwable readError) {
                try {
                    throw readError;
                } catch (Throwable thrown) {
                    try {
                        // On a read error the stream is closed, the read error is rethrown, and
                        // whatever escapes becomes the Failure cause.
                        CloseUtils.closeQuietly(inputStream, readError);
                        throw thrown;
                    } catch (Throwable closeError) {
                        error = closeError;
                        break attempt;
                    }
                }
            }
            try {
                // If closing throws after a successful read, that error is returned instead of the
                // output.
                CloseUtils.closeQuietly(inputStream, null);
                return new Success<>(output);
            } catch (Throwable e) {
                error = e;
            }
        }
        return new Failure<>(error);
    }
}
