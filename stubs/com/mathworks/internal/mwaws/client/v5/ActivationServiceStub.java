/*
 * Each method passes its arguments, in its declared order, to RpcStub.invoke under an operation of
 * the same name and blocks until the reply or an AxisFault comes. Axis2 sends the arguments by
 * position, so a parameter order changed here must also change in the service. Any empty array
 * argument, such as machineAttributes or requiredActivationProperties, is sent as null by invoke.
 * ping discards its reply.
 */
package com.mathworks.internal.mwaws.client.v5;

import com.mathworks.standin.RpcStub;

import org.apache.axis2.AxisFault;

/**
 * Stand-in for the generated SOAP client of the licence web service: its activation calls and its
 * validation calls.
 */
public class ActivationServiceStub extends RpcStub implements ActivationService {
    public ActivationServiceStub(final String endpointUrl) throws AxisFault {
        super(endpointUrl);
    }

    public void ping(final String clientString) throws AxisFault {
        invoke("ping", String.class, clientString);
    }

    public MWAGetEntitlementsResponse getEntitlementsByControllingProduct(
            final String securityToken, final ArrayOfString controllingProducts, final String release,
            final String locale, final String clientString) throws AxisFault {
        return invoke("getEntitlementsByControllingProduct", MWAGetEntitlementsResponse.class,
                      securityToken, controllingProducts, release, locale, clientString);
    }

    public MWAGetEntitlementsResponse getEntitlementByControllingProductAndActivationKey(
            final String securityToken, final ArrayOfString controllingProducts, final String activationKey,
            final String release, final String locale, final String clientString) throws AxisFault {
        return invoke("getEntitlementByControllingProductAndActivationKey", MWAGetEntitlementsResponse.class,
                      securityToken, controllingProducts, activationKey, release, locale, clientString);
    }

    public MWAActivateResponse activateAnon(final String activationKey, final MWAMachineAttribute[] machineAttributes,
                                            final String hostname, final String release, final String osVersion,
                                            final String[] requiredActivationProperties, final String locale,
                                            final String clientString) throws AxisFault {
        return invoke("activateAnon", MWAActivateResponse.class, activationKey, machineAttributes, hostname, release,
                      osVersion, requiredActivationProperties, locale, clientString);
    }

    public MWACanActivateResponse canActivate(final String securityToken, final String activationKey,
                                              final String release, final String locale, final String clientString)
            throws AxisFault {
        return invoke("canActivate", MWACanActivateResponse.class, securityToken, activationKey, release, locale,
                      clientString);
    }

    public MWAActivateResponse activateOther(final String channel, final String securityToken,
                                             final String onBehalfOfUserName, final String activationKey,
                                             final int activationTypeId, final MWAMachineAttribute[] machineAttributes,
                                             final String hostname, final String release, final String osVersion,
                                             final String[] requiredActivationProperties, final String locale,
                                             final String clientString) throws AxisFault {
        return invoke("activateOther", MWAActivateResponse.class, channel, securityToken, onBehalfOfUserName,
                      activationKey, activationTypeId, machineAttributes, hostname, release, osVersion,
                      requiredActivationProperties, locale, clientString);
    }

    public MWAActivateResponse activateSelf(final String securityToken, final String userName,
                                            final String activationKey, final int activationTypeId,
                                            final MWAMachineAttribute[] machineAttributes, final String hostname,
                                            final String release, final String osVersion,
                                            final String[] requiredActivationProperties, final String locale,
                                            final String clientString) throws AxisFault {
        return invoke("activateSelf", MWAActivateResponse.class, securityToken, userName, activationKey,
                      activationTypeId, machineAttributes, hostname, release, osVersion,
                      requiredActivationProperties, locale, clientString);
    }

    public MWACreateProfileResponse createProfile(final String firstName, final String lastName, final String email,
                                                  final String password, final String country, final String locale,
                                                  final String clientString) throws AxisFault {
        return invoke("createProfile", MWACreateProfileResponse.class, firstName, lastName, email, password, country,
                      locale, clientString);
    }

    public MWAProfileResponse createProfileForOther(final String lastName, final String firstName, final String email,
                                                    final String activationKey, final String country,
                                                    final String locale, final String clientString) throws AxisFault {
        return invoke("createProfileForOther", MWAProfileResponse.class, lastName, firstName, email, activationKey,
                      country, locale, clientString);
    }

    public MWAActivationPropertiesResponse getRequiredActivationProperties(
            final String controllingProduct, final int activationTypeId, final String xmlVersion, final String locale,
            final String clientString) throws AxisFault {
        return invoke("getRequiredActivationProperties", MWAActivationPropertiesResponse.class, controllingProduct,
                      activationTypeId, xmlVersion, locale, clientString);
    }

    public MWAGetPeopleResponse getPeopleByEntitlementId(final String securityToken, final int entitlementId,
                                                         final int first, final int count, final String locale,
                                                         final String clientString) throws AxisFault {
        return invoke("getPeopleByEntitlementId", MWAGetPeopleResponse.class, securityToken, entitlementId, first,
                      count, locale, clientString);
    }

    /**
     * validate and the five methods after it are not part of ActivationService. Each takes a file
     * name or an entitlement id, then release, sn, attributes, locale and vnumber, with no
     * security token or client string.
     */
    public MWAValidateResponse validate(final String fileName, final String release, final int sn,
                                        final MWAMachineAttribute[] attributes, final String locale,
                                        final String vnumber) throws AxisFault {
        return invoke("validate", MWAValidateResponse.class, fileName, release, sn, attributes, locale, vnumber);
    }

    public MWARefreshRightsResponse refreshRights(final String fileName, final String release, final int sn,
                                                  final MWAMachineAttribute[] attributes, final String locale,
                                                  final String vnumber) throws AxisFault {
        return invoke("refreshRights", MWARefreshRightsResponse.class, fileName, release, sn, attributes, locale,
                      vnumber);
    }

    public MWADeactivateResponse deactivate(final String fileName, final String release, final int sn,
                                            final MWAMachineAttribute[] attributes, final String locale,
                                            final String vnumber) throws AxisFault {
        return invoke("deactivate", MWADeactivateResponse.class, fileName, release, sn, attributes, locale, vnumber);
    }

    public MWAValidateResponse validateByEntitlementId(final String entitlementId, final String release, final int sn,
                                                       final MWAMachineAttribute[] attributes, final String locale,
                                                       final String vnumber) throws AxisFault {
        return invoke("validateByEntitlementId", MWAValidateResponse.class, entitlementId, release, sn, attributes,
                      locale, vnumber);
    }

    public MWARefreshRightsResponse refreshRightsByEntitlementId(final String entitlementId, final String release,
                                                                 final int sn, final MWAMachineAttribute[] attributes,
                                                                 final String locale, final String vnumber)
            throws AxisFault {
        return invoke("refreshRightsByEntitlementId", MWARefreshRightsResponse.class, entitlementId, release, sn,
                      attributes, locale, vnumber);
    }

    public MWADeactivateResponse deactivateByEntitlementId(final String entitlementId, final String release,
                                                           final int sn, final MWAMachineAttribute[] attributes,
                                                           final String locale, final String vnumber)
            throws AxisFault {
        return invoke("deactivateByEntitlementId", MWADeactivateResponse.class, entitlementId, release, sn,
                      attributes, locale, vnumber);
    }
}
