/*
 * Declares the remote activation operations: reading entitlements, creating profiles, activating
 * for self, for another person or anonymously, checking activation rights, fetching required
 * properties and listing people. Every call passes a client appcode string and can throw
 * RemoteException. DefaultActivationService implements them over a bound Axis2 connection.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.MWAActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWAActivationPropertiesResponse;
import com.mathworks.internal.mwaws.client.v5.MWACanActivateResponse;
import com.mathworks.internal.mwaws.client.v5.MWACreateProfileResponse;
import com.mathworks.internal.mwaws.client.v5.MWAGetEntitlementsResponse;
import com.mathworks.internal.mwaws.client.v5.MWAGetPeopleResponse;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.internal.mwaws.client.v5.MWAProfileResponse;

import java.rmi.RemoteException;

public interface ActivationService extends Service {

    /**
     * Gets all entitlements associated with this user
     *
     * @param serviceToken the ServiceAdapter authentication ticket
     * @param clientString the appcode to send
     */
    MWAGetEntitlementsResponse getEntitlements(final String serviceToken, final String clientString)
            throws RemoteException;

    /**
     * Gets the entitlement associated with the given activation key
     *
     * @param serviceToken the ServiceAdapter authentication ticket
     * @param clientString  the appcode to send
     */
    MWAGetEntitlementsResponse getEntitlementByActivationKey(final String serviceToken, final String activationKey,
                                                             final String clientString)
            throws RemoteException;

    /**
     * Creates a profile for the caller and sends the password with the profile details. The result
     * is a create-profile response, not the plain profile response that createProfileForOther
     * returns.
     */
    MWACreateProfileResponse createProfileForSelf(final String firstname,
                                                  final String lastname, final String emailaddy, final String password,
                                                  final String country, final String clientString)
            throws RemoteException;

    /**
     * Takes the last name before the first name, the reverse of createProfileForSelf, and takes an
     * activation key instead of a password; DefaultActivationService forwards this order
     * unchanged.
     */
    MWAProfileResponse createProfileForOther(final String lastname,
                                             final String firstname, final String emailaddy, final String activationKey,
                                             final String country, final String clientString)
            throws RemoteException;

    /**
     * In DefaultActivationService the key and activation type id come from the account's selected
     * entitlement, so one must be selected and its type id must parse as an integer; the token is
     * passed separately from the account.
     */
    MWAActivateResponse activateSelf(final MWAMachineAttribute[] machineAttributes,
                                     final String serviceToken, final Account account,
                                     final String hostname, final String[] requiredActivationProperties,
                                     final String clientString)
            throws RemoteException;

    /**
     * The activating account supplies the selected entitlement and the calling token, while the
     * other account supplies the token and user name of the person the activation is made for.
     */
    MWAActivateResponse activateOther(final MWAMachineAttribute[] machineAttributes,
                                      final Account activatingAccount, final Account otherAccount, final String hostname,
                                      final String[] requiredActivationProperties, final String clientString)
            throws RemoteException;

    MWAActivateResponse activateAnonymous(final MWAMachineAttribute[] machineAttributes,
                                          final String activationKey, final String hostname,
                                          final String[] requiredActivationProperties, final String clientString)
            throws RemoteException;

    /**
     * Convenience form of the key-based overload; the default implementation reads the key from
     * account.getActivationKey() and delegates to it.
     */
    MWAActivateResponse activateAnonymous(final MWAMachineAttribute[] machineAttributes,
                                          final Account account, final String hostname,
                                          final String[] requiredActivationProperties, final String clientString)
            throws RemoteException;

    MWACanActivateResponse canActivate(final Account account, final String clientString) throws RemoteException;

    /**
     * The activation type id must parse as an integer.
     */
    MWAActivationPropertiesResponse getRequiredProperties(final String controllingProduct, final String activationTypeId,
                                                          final String xmlVersion, final String clientString) throws RemoteException;

    MWAGetPeopleResponse getPeople(final Account account, final String clientString) throws RemoteException;
}
