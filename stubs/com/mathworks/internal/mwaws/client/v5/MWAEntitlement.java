package com.mathworks.internal.mwaws.client.v5;

/**
 * Stand-in for the licence web service's entitlement: its id, activation key, activation type id
 * and the permissions its user holds.
 */
public class MWAEntitlement {
    private String id;
    private String activationKey;
    private String activationTypeId;
    private ArrayOfString permissions;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public void setActivationKey(final String activationKey) {
        this.activationKey = activationKey;
    }

    public String getActivationTypeId() {
        return activationTypeId;
    }

    public void setActivationTypeId(final String activationTypeId) {
        this.activationTypeId = activationTypeId;
    }

    public ArrayOfString getPermissions() {
        return permissions;
    }

    public void setPermissions(final ArrayOfString permissions) {
        this.permissions = permissions;
    }
}
