package com.mathworks.mlwebservices;

import com.mathworks.internal.mwaws.client.v5.ArrayOfString;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.text.MaskFormatter;

/**
 * Holds one user's profile, login token and entitlements keyed by id in insertion order, plus an
 * account-level activation key used when no entitlement is selected.
 */
class AccountImpl implements Account {
    private String emailAddress;

    /**
     * The 'current' entitlement ID, for use by methods that don't specifically
     * specify an entitlement ID; e.g. {@link Account#getActivationKey()},
     * {@link Account#setActivationKey(String)}.
     */
    private String selectedEntitlementId;

    /**
     * All entitlements associated with this account.
     */
    private Map<String, MWAEntitlement> entitlementMap;

    private String firstName;

    private String lastName;

    private String userName;

    /**
     * The activation key which may not yet have been associated with any Entitlement,
     * and hence not a member of entitlementMap.
     */
    private String activationKey;

    /**
     * The ServiceAdapter authentication and authorization token (ticket)
     */
    private String securityToken;

    private String password;
    private boolean verified;

    /**
     * Text fields start as empty strings; password, token and the account-level key stay null
     * until set.
     */
    AccountImpl() {
        entitlementMap = new LinkedHashMap<String, MWAEntitlement>();
        emailAddress = ""; //$NON-NLS$
        selectedEntitlementId = ""; //$NON-NLS$
        firstName = ""; //$NON-NLS$
        lastName = ""; //$NON-NLS$
        userName = ""; //$NON-NLS$
    }

    /**
     * Overwrites these four fields as given, nulls included; entitlements, selection and token are
     * left alone.
     */
    public void initialize(final String emailAddress, final String firstName, final String lastName, final String activationKey) {
        this.emailAddress = emailAddress;
        this.firstName = firstName;
        this.lastName = lastName;
        this.activationKey = activationKey;
    }

    /**
     * Returns true if one "logs on" to the middle tier with a
     * ServiceAdapter security token.
     *
     * @return true if the account is associated with a currently logged-in user, false otherwise.
     */
    public boolean isLoggedIn() {
        // An empty token counts as logged out, just like null.
        return securityToken != null && securityToken.length() != 0;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public MWAEntitlement getSelectedEntitlement() {
        // Null until an entitlement with the selected id has been added.
        return entitlementMap.get(selectedEntitlementId);
    }

    /**
     * Sets selected entitlement id, allowing subsequent calls to {@code getActivationKey} to get
     * the activation key for this entitlement.
     *
     * @param entitlementId - the id of an entitlement
     */
    public void setSelectedEntitlement(final String entitlementId) {
        // The id is not checked; an unknown id makes the selection resolve to null, and keys then
        // fall back to the account-level key.
        selectedEntitlementId = entitlementId;
    }

    /**
     * Adds first so the selection resolves; a null entitlement throws NullPointerException.
     */
    public void setSelectedEntitlement(final MWAEntitlement entitlement) {
        addEntitlement(entitlement);
        selectedEntitlementId = entitlement.getId();
    }

    public void addEntitlement(final MWAEntitlement entitlement) {
        // The same id replaces the earlier entitlement but keeps its original position in
        // iteration order.
        entitlementMap.put(entitlement.getId(), entitlement);
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(final String securityToken) {
        this.securityToken = securityToken;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public List<MWAEntitlement> getEntitlements() {
        // The list is a copy; the entitlement objects in it are shared.
        return new ArrayList<MWAEntitlement>(entitlementMap.values());
    }

    /**
     * The selected entitlement (as set by last call to setSelectedEntitlement) provides
     * the activation key for this entitlement.
     *
     * @return the activation key for the selected entitlement
     */
    public String getActivationKey() {
        // An entitlement key that is null or empty also falls back to the account-level key.
        final MWAEntitlement selectedEntitlement = entitlementMap.get(selectedEntitlementId);

        // There is no selectedEntitlement if this account object is unpopulated or has no tokens.
        final String key = (selectedEntitlement == null)
                ? activationKey
                : selectedEntitlement.getActivationKey() == null || "".equalsIgnoreCase(selectedEntitlement.getActivationKey())
                ? activationKey
                : selectedEntitlement.getActivationKey();

        // Check the key against the activation key mask; keep it unchanged if it doesn't fit.
        String result;
        if (key == null) {
            result = "";
        } else {
            final String mask = AccountFactoryImpl.getActivationKeyMask();
            try {
                // Literals stay in the value, so only a key already hyphenated like the mask
                // passes; an unhyphenated 25-character key is returned raw.
                result = (String) new MaskFormatter(mask).stringToValue(key);
            } catch (final ParseException e) {
                result = key;
            }
        }
        return result;
    }

    /**
     * The selected entitlement (as set by last call to setSelectedEntitlement) will be set
     * with the specified activation key.
     *
     * @param key - the new activation key for the selected entitlement.
     */
    public void setActivationKey(final String key) {
        // With no resolvable selection the key goes to the account; otherwise it is written into
        // the shared entitlement and the account-level key is untouched.
        final MWAEntitlement selectedEntitlement = entitlementMap.get(selectedEntitlementId);
        if (selectedEntitlement == null) {
            activationKey = key;
        } else {
            selectedEntitlement.setActivationKey(key);
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public boolean isAdmin(final String entitlementId) {
        return (null == entitlementId) ? false : containsPermission(entitlementId, "ActivateForOthers");
    }

    public boolean a2ak(final String entitlementId) {
        return (null == entitlementId) ? false : containsPermission(entitlementId,
                "ActivationKeyAvailable") || isAdmin(entitlementId);
    }

    /**
     * False for a null or unknown id or a missing permission list; matching is exact and
     * case-sensitive.
     */
    private boolean containsPermission(final String entitlementId, final String permissionName) {
        boolean hasPermission = false;
        if (null != entitlementId) {
            final MWAEntitlement entitlement = entitlementMap.get(entitlementId);
            if (entitlement == null) {
                return false;
            }
            final ArrayOfString permissions = entitlement.getPermissions();
            if (permissions != null) {
                final String[] permissionNames = permissions.getItem();
                if (permissionNames != null) {
                    hasPermission = Arrays.asList(permissionNames).contains(permissionName);
                }
            }
        }
        return hasPermission;
    }

    public void clearEntitlements() {
        // Also resets the selection; the account-level activation key is kept and becomes the
        // fallback again.
        entitlementMap = new LinkedHashMap<String, MWAEntitlement>();
        selectedEntitlementId = ""; //$NON-NLS$
    }

    public String getActivationKeyByEntitlementId(final String entitlementId) {
        final MWAEntitlement entitlement = entitlementMap.get(entitlementId);
        // An unknown id gives an empty string; a known entitlement's key is returned unchecked and
        // may be null.
        return (entitlement == null) ? "" : entitlement.getActivationKey();
    }

    public void setVerified(final boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }
}
