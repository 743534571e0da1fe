package com.mathworks.mlwebservices.cws.v2;

import com.mathworks.mlwebservices.DefaultService;
import com.mathworks.mlwebservices.WSSwingWorker;
import com.mathworks.mlwebservices.cws.v2.gen.ContentRequest;
import com.mathworks.mlwebservices.cws.v2.gen.ContentServiceStub;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Wrapper and asynchronous binding manager for the Content Web Services 2.
 */
public final class ContentWebServiceV2 extends DefaultService {
   /**
    * Bind wait in milliseconds: 20000 is 20 seconds.
    */
   private final static int TIME_OUT = 20000;

   private volatile ContentServiceStub serviceConnection = null;
   /**
    * Set to true once the binding worker ends, whether it succeeded, failed or was cancelled. It
    * is never reset, so background callers can poll isFinished().
    */
   private volatile boolean bindingFinished = false;

   /**
    * Returns {@code true} if this web service is connected.
    *
    * @return {@code true} if this web service is connected.
    */
   public boolean isConnected() { return (serviceConnection != null); }
   public boolean isFinished() { return bindingFinished; }

   /**
    * The client string is not used. This binding sends no ping, so a connection only means the
    * stub was built and configured, not that the server answered.
    */
   public WSSwingWorker getBindingThread(final String notUsed, final MWTransportClientProperties props)
   {
      return new BindingThread(props);
   }

   private final class BindingThread extends WSSwingWorker {
      private final MWTransportClientProperties props;
      BindingThread(final MWTransportClientProperties props)
      {
         this.props = props;
      }
      public void run() {
         ContentServiceStub serviceBinding = null;
         try {
            serviceBinding = new ContentServiceStub(getEndpointURL());
            configureOptions(serviceBinding, props);
         } catch (Throwable e){
            serviceBinding = null;
         }
         if (!isCancelled()) {
            serviceConnection = serviceBinding;
         }
         // This runs regardless of the bind outcome.
         bindingFinished = true;
      }
   }

   public void disconnect()
   {
      serviceConnection = null;
   }

   /**
    * Binds to the web service, waiting up to the default time out.
    *
    * @param endPoint The web service's end point URL.
    * @param props TransportClientProperties that control authentication to the web service end point.
    *
    * @return the web service.
    */
   public static ContentWebServiceV2 bindToWebServiceNow(final String endPoint, final MWTransportClientProperties props) {
      return new ContentWebServiceV2(true, endPoint, props);
   }

   /**
    * Starts binding to the web service in a background thread and returns without waiting for it.
    *
    * @param endPoint The web service's end point URL.
    * @param props TransportClientProperties that control authentication to the web service end point.
    *
    * @return the (unbound or bound) web service.
    */
   public static ContentWebServiceV2 bindToWebServiceInBackground(final String endPoint, final MWTransportClientProperties props) {
      return new ContentWebServiceV2(false, endPoint, props);
   }

   /**
    * Returns the requested file content as a string. If web service is uninitialized or if it fails, then
    * {@code null} is returned.
    *
    * @param guid The document's GUID, e.g., c9fe2228-d6c5-4679-bf73-03ab7dfd6315.
    * @param clientString The client string that identifies the content requestor.
    *
    * @return the requested file content as a string; otherwise, {@code null}.
    */
   public String getContent(final String guid, final String clientString) {
      String retVal = null;
      // When not connected, no request is sent and null is returned.
      if (isConnected()) {
         try {
            ContentRequest request = new ContentRequest();
            request.setClientString(clientString);
            request.setGuid(guid);
            request.setLocale(Locale.getDefault().toString());

            // Any failure, including an error response or a missing content element, yields null
            // instead of throwing.
            retVal = this.serviceConnection.getContent(request).getContent();
         }
         catch(Throwable e) {
            retVal = null;
         }
      }
      return retVal;
   }

   /**
    * The constructor wires up and initializes the ContentWebServiceV2 stub based upon the given properties.
    */
   private ContentWebServiceV2(final boolean bindImmediately, final String endPoint, final MWTransportClientProperties props) {
      // The endpoint must be set before the worker is submitted, because the worker reads
      // getEndpointURL().
      setEndpointURL(endPoint);
      ExecutorService executor = Executors.newSingleThreadExecutor();
      Future future = executor.submit(new BindingThread(props));
      // Only the immediate variant waits. On timeout the connection is cleared, but the worker
      // keeps running and can still set it later.
      if (bindImmediately)
      {
         try {
            future.get(TIME_OUT, TimeUnit.MILLISECONDS);
         } catch (InterruptedException e) {
            e.printStackTrace();
         } catch (ExecutionException e) {
            e.printStackTrace();
         } catch (TimeoutException e) {
            serviceConnection = null;
         }
      }
      // shutdown() lets the submitted bind run to completion and only stops new tasks from being
      // accepted.
      executor.shutdown();
   }

   /**
    * Returns the endpoint key for the content service.
    *
    * @return the content service endpoint key.
    */
   @Override public String getDefaultEndpointKey() {
      return "cws";
   }
}
