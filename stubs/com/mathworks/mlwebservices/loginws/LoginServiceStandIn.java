package com.mathworks.mlwebservices.loginws;

import java.util.UUID;

import org.apache.axis2.AxisFault;

/**
 * Stand-in for the sign-in web service, served by {@link com.mathworks.standin.StandInServer} as
 * LoginService. It is not a sign-in service: it checks no user and gives a fresh token to any
 * non-empty user name and password.
 */
public class LoginServiceStandIn {
    public String ping() {
        return "LoginService";
    }

    public LoginReturn getLoginToken(final String user, final String password, final String locale,
                                     final String clientString) throws AxisFault {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            throw new AxisFault("getLoginToken refused: user name and password are required");
        }
        final LoginReturn loginReturn = new LoginReturn();
        loginReturn.setToken(UUID.randomUUID().toString());
        return loginReturn;
    }
}
