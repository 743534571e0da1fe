/*
 * Declares the licence service's activation calls. Each call takes a locale and a client string as
 * its last two arguments and throws RemoteException. ActivationServiceStub implements this
 * interface and narrows the throws clauses to AxisFault, which is a subclass of RemoteException.
 */
package com.mathworks.internal.mwaws.client.v5;

import java.rmi.RemoteException;

/**
 * Stand-in for the generated interface of the licence web service's activation calls.
 */
public interface ActivationService {
    MWAGetEntitlementsResponse getEntitlementsByControllingProduct(String securityToken, ArrayOfString controllingProducts,
                                                                   String release, String locale, String clientString)
            throws RemoteException;

    MWAGetEntitlementsResponse getEntitlementByControllingProductAndActivationKey(
            String securityToken, ArrayOfString controllingProducts, String activationKey, String release, String locale,
            String clientString) throws RemoteException;

    MWAActivateResponse activateAnon(String activationKey, MWAMachineAttribute[] machineAttributes, String hostname,
                                     String release, String osVersion, String[] requiredActivationProperties,
                                     String locale, String clientString) throws RemoteException;

    MWACanActivateResponse canActivate(String securityToken, String activationKey, String release, String locale,
                                       String clientString) throws RemoteException;

    MWAActivateResponse activateOther(String channel, String securityToken, String onBehalfOfUserName,
                                      String activationKey, int activationTypeId, MWAMachineAttribute[] machineAttributes,
                                      String hostname, String release, String osVersion,
                                      String[] requiredActivationProperties, String locale, String clientString)
            throws RemoteException;

    MWAActivateResponse activateSelf(String securityToken, String userName, String activationKey, int activationTypeId,
                                     MWAMachineAttribute[] machineAttributes, String hostname, String release,
                                     String osVersion, String[] requiredActivationProperties, String locale,
                                     String clientString) throws RemoteException;

    MWACreateProfileResponse createProfile(String firstName, String lastName, String email, String password,
                                           String country, String locale, String clientString) throws RemoteException;

    MWAProfileResponse createProfileForOther(String lastName, String firstName, String email, String activationKey,
                                             String country, String locale, String clientString) throws RemoteException;

    MWAActivationPropertiesResponse getRequiredActivationProperties(String controllingProduct, int activationTypeId,
                                                                    String xmlVersion, String locale,
                                                                    String clientString) throws RemoteException;

    MWAGetPeopleResponse getPeopleByEntitlementId(String securityToken, int entitlementId, int first, int count,
                                                  String locale, String clientString) throws RemoteException;
}
