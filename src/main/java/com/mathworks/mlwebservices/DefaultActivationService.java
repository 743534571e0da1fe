/*
 * Implements ActivationService by forwarding each call to an Axis2 activation stub, adding the
 * release, the OS version, the controlling products fixed at construction and the JVM default
 * locale. BindingThread creates the stub, configures it through the proxy-based options
 * configurator and pings it; only then is the stub published in the volatile connection field.
 * isConnected and disconnect just test and clear that field. Every service method dereferences the
 * field directly, so a binding must have succeeded first.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.ActivationServiceStub;
import com.mathworks.internal.mwaws.client.v5.ArrayOfString;
import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAActivationPropertiesResponse;
import com.mathworks.internal.mwaws.client.v5.MWACanActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWACreateProfileResponse;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.internal.mwaws.client.v5.MWAGetEntitlementsResponse;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWAProfileResponse;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.webproxy.ProxyConfiguration;

import org.apache.axis2.client.Options;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

public class DefaultActivationService extends DefaultService implements ActivationService {
    /**
     * Written by the binding worker and read by caller threads, hence volatile. Null means not
     * bound, and service calls made while it is null throw NullPointerException.
     */
    private volatile com.mathworks.internal.mwaws.client.v5.ActivationService fServiceConnection;
    private final String fOsVer;
    private final String fRelease;
    /**
     * Computed once from the constructor's properties and reused for every entitlement lookup.
     */
    private final ArrayOfString controllingProducts;
    private final AbstractOptionsConfigurator optionsConfigurator;

    public DefaultActivationService(final String release, final String osVer, final Properties props, final ProxyConfiguration proxyConfiguration) {
        fOsVer = osVer;
        fRelease = release;

        controllingProducts = new ControllingProductProvider().getControllingProducts(props);
        // Proxy settings come from the supplied configuration, not from transport client
        // properties.
        optionsConfigurator = new ProxyConfigurationOptionsConfigurator(proxyConfiguration);
    }

    public boolean isConnected() {
        return (fServiceConnection != null);
    }

    public void disconnect() {
        // Only drops the reference; a later call works only after a fresh binding worker has run.
        fServiceConnection = null;
    }

    public WSSwingWorker getBindingThread(final String clientString, final MWTransportClientProperties connectionAgent) {
        // Each call returns a new worker; nothing binds until that worker's run method executes.
        return new BindingThread(clientString);
    }

    public MWAGetEntitlementsResponse getEntitlements(
            final String securityToken,
            final String clientString) throws RemoteException {
        // Read at each call, so a change to the JVM default locale affects the next request.
        final String locale = getLocaleString();
        return fServiceConnection.getEntitlementsByControllingProduct(securityToken, controllingProducts, fRelease, locale, clientString);
    }

    public MWAGetEntitlementsResponse getEntitlementByActivationKey(final String securityToken, final String activationKey,
                                                                    final String clientString) throws RemoteException {
        final String locale = getLocaleString();
        // Same query as getEntitlements, narrowed to the entitlement matching the given key.
        return fServiceConnection.getEntitlementByControllingProductAndActivationKey(
                securityToken, controllingProducts, activationKey, fRelease, locale, clientString);
    }

    public MWAActivateResponse activateAnonymous(final MWAMachineAttribute[] machineAttributes,
                                                 final String activationKey,
                                                 final String hostname,
                                                 final String[] requiredActivationProperties,
                                                 final String clientString) throws RemoteException {
        final String locale = getLocaleString();
        return fServiceConnection.activateAnon(
                activationKey,
                machineAttributes,
                hostname,
                fRelease,
                fOsVer,
                requiredActivationProperties,
                locale,
                clientString
        );
    }

    public MWAActivateResponse activateAnonymous(final MWAMachineAttribute[] machineAttributes,
                                                 final Account account,
                                                 final String hostname,
                                                 final String[] requiredActivationProperties,
                                                 final String clientString) throws RemoteException {
        // For AccountImpl, getActivationKey yields the selected entitlement's key or the account's
        // standalone key, normalised against the key mask. It yields an empty string when neither
        // key exists.
        return activateAnonymous(
                machineAttributes,
                account.getActivationKey(),
                hostname,
                requiredActivationProperties,
                clientString);
    }

    public MWACanActivateResponse canActivate(final Account account, final String clientString) throws RemoteException {
        final String securityToken = account.getSecurityToken();
        final String activationKey = account.getActivationKey();
        final String locale = getLocaleString();
        // Sends the account's token and key; for AccountImpl the key is resolved through the
        // selected entitlement, as in activateAnonymous.
        return fServiceConnection.canActivate(securityToken, activationKey, fRelease, locale, clientString);
    }

    public MWAActivateResponse activateOther(
            final MWAMachineAttribute[] machineAttributes,
            final Account activatingAccount,
            final Account otherAccount,
            final String hostname,
            final String[] requiredActivationProperties,
            final String clientString) throws RemoteException {
        // The activating account must have a selected entitlement; otherwise the next line throws
        // NullPointerException before any remote call is made.
        final MWAEntitlement entitlement = activatingAccount.getSelectedEntitlement();

        // Unlike the anonymous path, this sends the entitlement's raw key, without the fallback or
        // mask formatting of AccountImpl.getActivationKey.
        final String activationKey = entitlement.getActivationKey();
        // Throws NumberFormatException if the entitlement's type id is not a decimal integer; for
        // example "3" passes but "3a" fails.
        final int activationtypeid = Integer.parseInt(entitlement.getActivationTypeId());

        final String locale = getLocaleString();
        final String onBehalfOfUserName = otherAccount.getUserName();
        // The activating account's token authorises the call, while the other account's token and
        // user name identify the person being activated for.
        final String channel = activatingAccount.getSecurityToken();
        return fServiceConnection.activateOther(
                channel,
                otherAccount.getSecurityToken(),
                onBehalfOfUserName,
                activationKey,
                activationtypeid,
                machineAttributes,
                hostname,
                fRelease,
                fOsVer,
                requiredActivationProperties,
                locale,
                clientString
        );
    }

    public MWAActivateResponse activateSelf(
            final MWAMachineAttribute[] machineAttributes,
            final String serviceToken,
            final Account account,
            final String hostname,
            final String[] requiredActivationProperties,
            final String clientString) throws RemoteException {
        // Same preconditions as activateOther: a selected entitlement whose type id parses as an
        // integer.
        final MWAEntitlement entitlement = account.getSelectedEntitlement();
        final String activationKey = entitlement.getActivationKey();
        final int activationtypeid = Integer.parseInt(entitlement.getActivationTypeId());

        final String locale = getLocaleString();
        // The token comes from the serviceToken argument rather than from the account, while the
        // user name does come from the account.
        return fServiceConnection.activateSelf(
                serviceToken,
                account.getUserName(),
                activationKey,
                activationtypeid,
                machineAttributes,
                hostname,
                fRelease,
                fOsVer,
                requiredActivationProperties,
                locale,
                clientString
        );
    }

    public MWACreateProfileResponse createProfileForSelf(
            final String firstname,
            final String lastname,
            final String email,
            final String password,
            final String country,
            final String clientString) throws RemoteException {
        final String locale = getLocaleString();
        return fServiceConnection.createProfile(
                firstname,
                lastname,
                email,
                password,
                country,
                locale,
                clientString
        );
    }

    public MWAProfileResponse createProfileForOther(
            final String lastname,
            final String firstname,
            final String email,
            final String activationKey,
            final String country,
            final String clientString) throws RemoteException {
        final String locale = getLocaleString();
        // The argument order mirrors the method's own, with the last name first.
        return fServiceConnection.createProfileForOther(
                lastname,
                firstname,
                email,
                activationKey,
                country,
                locale,
                clientString
        );
    }

    public MWAActivationPropertiesResponse getRequiredProperties(
            final String controllingProduct,
            final String activationTypeId,
            final String xmlVersion,
            final String clientString) throws RemoteException {
        final String locale = getLocaleString();
        // Parsed before the remote call, so a non-integer id fails locally with
        // NumberFormatException.
        final int typeId = Integer.parseInt(activationTypeId);
        return fServiceConnection.getRequiredActivationProperties(controllingProduct, typeId, xmlVersion, locale, clientString);
    }

    public MWAGetPeopleResponse getPeople(
            final Account account,
            final String clientString) throws RemoteException {
        final String locale = getLocaleString();
        final String securityToken = account.getSecurityToken();
        // Requires a selected entitlement whose id parses as an integer for the call below.
        final String entitlementId = account.getSelectedEntitlement().getId();
        return fServiceConnection.getPeopleByEntitlementId(
                securityToken,
                Integer.parseInt(entitlementId),
                1, 1,
                locale,
                clientString
        );
    }

    private static String getLocaleString() {
        // For example, a default of Locale.US gives "en_US".
        return Locale.getDefault().toString();
    }

    public String getDefaultEndpointKey() {
        // Key looked up in WSEndPoints by DefaultService.getEndpointURL when no explicit endpoint
        // URL has been set.
        return "mwaws";
    }

    /**
     * Binds in the background: resolves the endpoint, builds and configures a stub, pings it, and
     * publishes the stub, or null on any failure.
     */
    private final class BindingThread extends WSSwingWorker {
        private final String clientString;

        BindingThread(final String clientString) {
            this.clientString = clientString;
        }

        public void run() {
            ActivationServiceStub svc = null;
            try {
                final String endPointURL = getEndpointURL();
                svc = new ActivationServiceStub(endPointURL);
                final Options options = svc._getServiceClient().getOptions();
                // Configuring before the ping makes the ping itself use the bind timeout,
                // compression and proxy settings.
                optionsConfigurator.configureOptions(options, endPointURL, getBindTimeout());

                // Any failure here, such as a bad URL, a timeout or a remote fault, lands in the
                // catch and publishes null instead of an unchecked stub.
                svc.ping(clientString);
            } catch (final Throwable throwable) {
                svc = null;
            }

            // A cancelled worker publishes nothing and leaves the previous connection, even null,
            // in place. Otherwise a failed bind replaces a working connection with null.
            if (!isCancelled()) {
                fServiceConnection = svc;
            }
        }
    }
}
