/*
 * Contract for one user's state as the services use it: personal details, the login token, an own
 * activation key and a list of entitlements, one of which may be selected and then takes the place
 * of that own key.
 */
package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;

import java.util.List;

/**
 * One user's profile, login token and entitlements, as created by {@link AccountFactory#createAccount()}.
 */
public interface Account {
    void initialize(final String emailAddress, final String firstName, final String lastName, final String activationKey);

    boolean isLoggedIn();

    String getFirstName();

    void setFirstName(final String firstName);

    String getLastName();

    void setLastName(final String lastName);

    String getPassword();

    void setPassword(final String password);

    MWAEntitlement getSelectedEntitlement();

    void setSelectedEntitlement(final String entitlementId);

    void setSelectedEntitlement(final MWAEntitlement entitlement);

    void addEntitlement(final MWAEntitlement entitlement);

    String getSecurityToken();

    void setSecurityToken(final String securityToken);

    String getEmailAddress();

    void setEmailAddress(final String emailAddress);

    List<MWAEntitlement> getEntitlements();

    /**
     * For AccountFactoryImpl accounts: the selected entitlement's key when it is not empty, else
     * the account's own key, else an empty string.
     */
    String getActivationKey();

    /**
     * While an entitlement is selected, AccountTest shows this key being stored on that
     * entitlement.
     */
    void setActivationKey(final String key);

    String getUserName();

    void setUserName(final String userName);

    boolean isAdmin(final String entitlementId);

    /**
     * True only for the permission ActivateForOthers or ActivationKeyAvailable, matched
     * case-sensitively, and false for an unknown id.
     */
    boolean a2ak(final String entitlementId);

    void clearEntitlements();

    String getActivationKeyByEntitlementId(final String entitlementId);

    void setVerified(final boolean verified);

    boolean isVerified();
}
