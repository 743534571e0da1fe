/*
 * Binds to a remote activation service in a background worker and then forwards validation, rights
 * refresh and deactivation calls to it. The worker from getBindingThread must finish with a
 * working connection before any call method is used, since each call reads the shared stub field
 * directly. Every call sends this service's release string and the current default locale, and
 * identifies the license by a file name or an entitlement id.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.ActivationServiceStub;
import com.mathworks.internal.mwaws.client.v5.MWADeactivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWARefreshRightsResponse;
import com.mathworks.internal.mwaws.client.v5.MWAValidateResponse;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.rmi.RemoteException;
import java.util.Locale;

public class DefaultValidationService extends DefaultService implements ValidationService {

   /**
    * Volatile because the binding worker writes it on its own thread while callers read it on
    * theirs. A null value means unbound, whether binding failed, was never run or disconnect was
    * called.
    */
   private volatile ActivationServiceStub fServiceConnection;
   /**
    * Sent as the release argument of every remote call made by this service.
    */
   private final String fRelease;

   public DefaultValidationService(final String release) { fRelease = release; }

   public boolean isConnected() { return (fServiceConnection != null); }

   public void disconnect() { fServiceConnection = null; }

   public WSSwingWorker getBindingThread(final String clientString, final MWTransportClientProperties props)
   {
      return new BindingThread(clientString, props);
   }

   /**
    * Each call to getBindingThread creates a new worker, and whichever worker finishes last
    * without being cancelled sets the connection.
    */
   private final class BindingThread extends WSSwingWorker
   {
      private final String clientString;
      private final MWTransportClientProperties props;

      BindingThread(final String clientString, final MWTransportClientProperties props)
      {
         this.clientString = clientString;
         this.props = props;
      }

      public void run()
      {
         ActivationServiceStub serviceBinding = null;
         try {
            // The endpoint comes from the inherited getEndpointURL, so it must be set before the
            // worker runs.
            serviceBinding = new ActivationServiceStub(getEndpointURL());
            configureOptions(serviceBinding, props);

            // Perform a ping method to force an immediate failure
            // when no connection is available
            serviceBinding.ping(clientString);
         }
         catch (Throwable e) {
            // Any failure, including a failed ping, leaves the binding null, so isConnected
            // reports false afterwards.
            serviceBinding = null;
         }
         // A cancelled worker publishes nothing, so a cancelled bind never replaces the current
         // connection, not even with null.
         if (!isCancelled()) {
            fServiceConnection = serviceBinding;
         }
      }
   }

   public MWAValidateResponse validate(int sn, MWAMachineAttribute[] attributes,
                                       String vnumber, String fileName) throws RemoteException {
     // The locale is read on each call, so a change to the JVM default locale applies to the next
     // request, for example "en_US".
     String locale = Locale.getDefault().toString();
     return fServiceConnection.validate(fileName, fRelease,
                                   sn, attributes, locale, vnumber);
   }

   public MWARefreshRightsResponse refresh(int sn, MWAMachineAttribute[] attributes,
                                              String vnumber, String fileName) throws RemoteException {
     String locale = Locale.getDefault().toString();
     return fServiceConnection.refreshRights(fileName, fRelease,
                                   sn, attributes, locale, vnumber);
   }

   /**
    * The first parameter is accepted but not passed to the remote service.
    */
   public MWADeactivateResponse deactivate(String unused,
                                   int sn, MWAMachineAttribute[] attributes,
                                   String vnumber, String fileName) throws RemoteException {
     String locale = Locale.getDefault().toString();
     return fServiceConnection.deactivate(fileName, fRelease,
                                   sn, attributes, locale, vnumber);
   }

   public MWAValidateResponse validateByEntitlementId(int sn, MWAMachineAttribute[] attributes,
                                                      String vnumber, String entId) throws RemoteException {
     String locale = Locale.getDefault().toString();
     // These entitlement variants send the entitlement id in the position where the file-based
     // calls send the file name.
     return fServiceConnection.validateByEntitlementId(entId, fRelease,
                                   sn, attributes, locale, vnumber);
   }

   public MWARefreshRightsResponse refreshByEntitlementId(int sn, MWAMachineAttribute[] attributes,
                                              String vnumber, String entId) throws RemoteException {
     String locale = Locale.getDefault().toString();
     return fServiceConnection.refreshRightsByEntitlementId(entId, fRelease,
                                   sn, attributes, locale, vnumber);
   }

   public MWADeactivateResponse deactivateByEntitlementId(String unused,
                                   int sn, MWAMachineAttribute[] attributes,
                                   String vnumber, String entId) throws RemoteException {
     String locale = Locale.getDefault().toString();
     return fServiceConnection.deactivateByEntitlementId(entId, fRelease,
                                   sn, attributes, locale, vnumber);
   }

  /**
   * Returns the endpoint key for the validation service.
   *
   * @return the validation service endpoint key.
   */
  @Override
  public String getDefaultEndpointKey() {
    return "mwaws";
  }
}
