package com.mathworks.mlwebservices;

/**
 * A service's binding worker: run it, on any thread, to bind the service. Cancelling it before it
 * ends keeps it from setting the service's connection.
 */
public abstract class WSSwingWorker implements Runnable {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
