/*
 * Answers ping by echoing the client string back. Every other call throws an AxisFault built by
 * refusal, where the real licence service would return an entitlement, activation, profile or
 * validation response. None of these calls passes a security token, password, email, hostname,
 * machine attribute or activation type id to refusal, so none of those values ever appears in a
 * fault message.
 */
package com.mathworks.internal.mwaws.client.v5;

import java.util.Arrays;

import org.apache.axis2.AxisFault;

/**
 * Stand-in for the licence web service (activation and validation), served by
 * {@link com.mathworks.standin.StandInServer} as ActivationService. It answers ping and refuses
 * every other call, on any input, with a fault that names the call and the values that reached
 * it. It grants nothing.
 */
public class ActivationServiceStandIn {
    public String ping(final String clientString) {
        return clientString;
    }

    public MWAGetEntitlementsResponse getEntitlementsByControllingProduct(
            final String securityToken, final ArrayOfString controllingProducts, final String release,
            final String locale, final String clientString) throws AxisFault {
        throw refusal("getEntitlementsByControllingProduct", "controlling products", products(controllingProducts),
                      "release", release, "locale", locale, "client string", clientString);
    }

    public MWAGetEntitlementsResponse getEntitlementByControllingProductAndActivationKey(
            final String securityToken, final ArrayOfString controllingProducts, final String activationKey,
            final String release, final String locale, final String clientString) throws AxisFault {
        throw refusal("getEntitlementByControllingProductAndActivationKey", "controlling products",
                      products(controllingProducts), "activation key", activationKey, "release", release,
                      "locale", locale, "client string", clientString);
    }

    public MWAActivateResponse activateAnon(final String activationKey, final MWAMachineAttribute[] machineAttributes,
                                            final String hostname, final String release, final String osVersion,
                                            final String[] requiredActivationProperties, final String locale,
                                            final String clientString) throws AxisFault {
        throw refusal("activateAnon", "activation key", activationKey, "release", release, "OS version", osVersion,
                      "locale", locale, "client string", clientString);
    }

    public MWACanActivateResponse canActivate(final String securityToken, final String activationKey,
                                              final String release, final String locale, final String clientString)
            throws AxisFault {
        throw refusal("canActivate", "activation key", activationKey, "release", release, "locale", locale,
                      "client string", clientString);
    }

    public MWAActivateResponse activateOther(final String channel, final String securityToken,
                                             final String onBehalfOfUserName, final String activationKey,
                                             final int activationTypeId, final MWAMachineAttribute[] machineAttributes,
                                             final String hostname, final String release, final String osVersion,
                                             final String[] requiredActivationProperties, final String locale,
                                             final String clientString) throws AxisFault {
        throw refusal("activateOther", "activation key", activationKey, "release", release, "OS version", osVersion,
                      "locale", locale, "client string", clientString);
    }

    public MWAActivateResponse activateSelf(final String securityToken, final String userName,
                                            final String activationKey, final int activationTypeId,
                                            final MWAMachineAttribute[] machineAttributes, final String hostname,
                                            final String release, final String osVersion,
                                            final String[] requiredActivationProperties, final String locale,
                                            final String clientString) throws AxisFault {
        throw refusal("activateSelf", "activation key", activationKey, "release", release, "OS version", osVersion,
                      "locale", locale, "client string", clientString);
    }

    public MWACreateProfileResponse createProfile(final String firstName, final String lastName, final String email,
                                                  final String password, final String country, final String locale,
                                                  final String clientString) throws AxisFault {
        throw refusal("createProfile", "locale", locale, "client string", clientString);
    }

    public MWAProfileResponse createProfileForOther(final String lastName, final String firstName, final String email,
                                                    final String activationKey, final String country,
                                                    final String locale, final String clientString) throws AxisFault {
        throw refusal("createProfileForOther", "activation key", activationKey, "locale", locale,
                      "client string", clientString);
    }

    public MWAActivationPropertiesResponse getRequiredActivationProperties(
            final String controllingProduct, final int activationTypeId, final String xmlVersion, final String locale,
            final String clientString) throws AxisFault {
        throw refusal("getRequiredActivationProperties", "controlling product", controllingProduct,
                      "locale", locale, "client string", clientString);
    }

    public MWAGetPeopleResponse getPeopleByEntitlementId(final String securityToken, final int entitlementId,
                                                         final int first, final int count, final String locale,
                                                         final String clientString) throws AxisFault {
        throw refusal("getPeopleByEntitlementId", "entitlement id", entitlementId, "locale", locale,
                      "client string", clientString);
    }

    public MWAValidateResponse validate(final String fileName, final String release, final int sn,
                                        final MWAMachineAttribute[] attributes, final String locale,
                                        final String vnumber) throws AxisFault {
        throw refusal("validate", "licence file", fileName, "release", release, "locale", locale);
    }

    public MWARefreshRightsResponse refreshRights(final String fileName, final String release, final int sn,
                                                  final MWAMachineAttribute[] attributes, final String locale,
                                                  final String vnumber) throws AxisFault {
        throw refusal("refreshRights", "licence file", fileName, "release", release, "locale", locale);
    }

    public MWADeactivateResponse deactivate(final String fileName, final String release, final int sn,
                                            final MWAMachineAttribute[] attributes, final String locale,
                                            final String vnumber) throws AxisFault {
        throw refusal("deactivate", "licence file", fileName, "release", release, "locale", locale);
    }

    public MWAValidateResponse validateByEntitlementId(final String entitlementId, final String release, final int sn,
                                                       final MWAMachineAttribute[] attributes, final String locale,
                                                       final String vnumber) throws AxisFault {
        throw refusal("validateByEntitlementId", "entitlement id", entitlementId, "release", release,
                      "locale", locale);
    }

    public MWARefreshRightsResponse refreshRightsByEntitlementId(final String entitlementId, final String release,
                                                                 final int sn, final MWAMachineAttribute[] attributes,
                                                                 final String locale, final String vnumber)
            throws AxisFault {
        throw refusal("refreshRightsByEntitlementId", "entitlement id", entitlementId, "release", release,
                      "locale", locale);
    }

    public MWADeactivateResponse deactivateByEntitlementId(final String entitlementId, final String release,
                                                           final int sn, final MWAMachineAttribute[] attributes,
                                                           final String locale, final String vnumber)
            throws AxisFault {
        throw refusal("deactivateByEntitlementId", "entitlement id", entitlementId, "release", release,
                      "locale", locale);
    }

    private static String products(final ArrayOfString controllingProducts) {
        return controllingProducts == null ? null : Arrays.toString(controllingProducts.getItem());
    }

    /**
     * @param namesAndValues each value's name, then the value
     */
    private static AxisFault refusal(final String call, final Object... namesAndValues) {
        // The message is built from name and value pairs. For example, canActivate with key K,
        // release R, locale L and client string C gives "canActivate refused: activation key K,
        // release R, locale L, client string C". A null value prints as null, and an int
        // entitlement id of 7 prints as 7.
        final StringBuilder message = new StringBuilder(call).append(" refused:");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            message.append(i == 0 ? " " : ", ").append(namesAndValues[i]).append(' ').append(namesAndValues[i + 1]);
        }
        return new AxisFault(message.toString());
    }
}
