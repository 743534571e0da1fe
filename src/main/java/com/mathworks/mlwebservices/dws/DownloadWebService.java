package com.mathworks.mlwebservices.dws;

import com.mathworks.internal.dws.client.v3.BitVer;
import com.mathworks.internal.dws.client.v3.DownloadServiceStub;
import com.mathworks.internal.dws.client.v3.Software;
import com.mathworks.mlwebservices.DefaultService;
import com.mathworks.mlwebservices.WSSwingWorker;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The {@code DownloadWebService} class is a wrapper for and asynchronous binding manager of the download web services.
 */
public final class DownloadWebService extends DefaultService {
    private volatile DownloadServiceStub serviceConnection;
    /**
     * Created once. Every later getBindingThread call returns this same worker, so its client string
     * and properties come from the first call.
     */
    private WSSwingWorker bindingThread;

    /**
     * Returns {@code true} if this web service is connected.
     *
     * @return {@code true} if this web service is connected.
     */
    public boolean isConnected() {
        return (serviceConnection != null);
    }

    /**
     * The arguments are ignored once a worker already exists.
     */
    public WSSwingWorker getBindingThread(final String clientString, final MWTransportClientProperties props) {
        if (bindingThread == null) {
            bindingThread = new BindingThread(clientString, props);
        }
        return bindingThread;
    }

    private final class BindingThread extends WSSwingWorker {
        private final String clientString;
        private final MWTransportClientProperties props;

        BindingThread(final String clientString, final MWTransportClientProperties props) {
            this.clientString = clientString;
            this.props = props;
        }

        @Override
        public void run() {
            DownloadServiceStub serviceBinding = null;
            try {
                serviceBinding = new DownloadServiceStub(getEndpointURL());
                configureOptions(serviceBinding, props);

                // Perform a ping method to force an immediate failure
                // when no connection is available
                serviceBinding.ping(clientString);
            } catch (Throwable e) {
                serviceBinding = null;
            }
            // A cancelled worker never overwrites the connection, even after a successful ping.
            if (!isCancelled()) {
                serviceConnection = serviceBinding;
            }
        }
    }

    public void disconnect() {
        serviceConnection = null;
    }

    /**
     * Binds to the web service immediately.
     *
     * @param endPoint The web service's end point URL;
     * @param props    TransportClientProperties that control authentication to the web service end point;
     *                 may be {@code null}.
     *
     * @return the web service;
     */
    @Deprecated
    public static DownloadWebService bindToWebServiceNow(final String endPoint, final MWTransportClientProperties props) {
        // This blocks for at most the timeout. The result may still be unbound, so check
        // isConnected().
        DownloadWebService downloadWebService = new DownloadWebService(endPoint);
        downloadWebService.bind(props, true);
        return downloadWebService;
    }

    /**
     * Binds to the Download web service by either running it in a worker thread or blocking the caller.
     *
     * @param props      TransportClientProperties that control authentication to the web service end point;
     *                   may be {@code null}.
     * @param blockWebService If {@code true} the call will block. If {@code false} the call will run asynchronously.
     */
    private void bind(final MWTransportClientProperties props, boolean blockWebService) {
        // "Default" becomes the ping's client string only if no worker was created earlier.
        // Otherwise the cached worker's string and properties are used and props here has no
        // effect.
        final WSSwingWorker bindingThread = this.getBindingThread("Default", props);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(bindingThread);

        if (blockWebService) {
            try {
                // Waits up to TIME_OUT milliseconds. Interruption and worker failure are ignored
                // and leave the connection as the worker set it.
                future.get(TIME_OUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | ExecutionException ignored) {
            } catch (TimeoutException e) {
                // The worker is not stopped. If it finishes later without being cancelled, it can
                // still set the connection.
                serviceConnection = null;
            }
        }
        executor.shutdown();
    }

    /**
     * Returns a list of the latest software that is newer than the given local maxbuildnums.
     *
     * @param localInstalledSoftware - list of local software and installed maxbuildnums
     * @param relStr - release i.e. R2010a
     *
     * @return A list of java class objects returned by service; maybe {@code null}
     */
    public Collection<Software> getUpdatedSoftwareFromList(BitVer[] localInstalledSoftware, String relStr) {
        List<Software> retVal = null;
        // An empty array returns null without contacting the service. A null array throws
        // NullPointerException, because the length check is outside the try.
        if (isConnected() && localInstalledSoftware.length > 0) {
            try {
                final Software[] list =
                        serviceConnection.getUpdatedSoftwareWithinRelease(localInstalledSoftware, relStr,
                                                                          Locale.getDefault().toString()).getSoftware().getSoftware();
                final int length = list.length;
                retVal = new ArrayList<>(length);
                // subList(0, length) covers the whole array, so every returned item is copied.
                retVal.addAll(Arrays.asList(list).subList(0, length));
            } catch (Throwable ignored) {
                // Any failure, including a null response element, returns null instead of
                // throwing.
                retVal = null;
            }
        }
        return retVal;
    }

    /**
     * Returns the latest version of any data that exists on the web that this user is entitled to
     *
     * @param relStr - The release string for the version
     *
     * @return A list of java class objects returned by the service; maybe {@code null}.
     */
    public Collection<Software> getLatestProductDataFromWeb(String relStr) {
        List<Software> retVal = null;
        if (isConnected()) {
            try {
                final Software[] list =
                        serviceConnection.getAllUpdatedSoftware(relStr,
                                                                Locale.getDefault().toString()).getSoftware().getSoftware();
                final int length = list.length;
                retVal = new ArrayList<>(length);
                retVal.addAll(Arrays.asList(list).subList(0, length));
            } catch (Throwable ignored) {
                retVal = null;
            }
        }
        return retVal;
    }

    /**
     * Failures are swallowed and the connection state is left unchanged, so this cannot report
     * whether the server is reachable.
     */
    public void ping() {
        if (isConnected()) {
            try {
                serviceConnection.ping("");
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * This only sets the endpoint. No binding happens until a binding worker runs.
     */
    public DownloadWebService(String url) {
        this.setEndpointURL(url);
    }

    /**
     * Returns the endpoint key for the download service.
     *
     * @return the download service endpoint key.
     */
    @Override
    public String getDefaultEndpointKey() {
        return "dws";
    }
}
