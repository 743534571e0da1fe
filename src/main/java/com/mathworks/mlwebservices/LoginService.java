package com.mathworks.mlwebservices;

import com.mathworks.mlwebservices.loginws.LoginReturn;

import java.rmi.RemoteException;

/**
 * Calls to the sign-in web service.
 */
public interface LoginService extends Service {
    /**
     * Asks the sign-in service for a login token.
     *
     * @param username     the user's name
     * @param password     the user's password
     * @param clientString the appcode to send
     */
    LoginReturn login(final String username, final String password, final String clientString) throws RemoteException;
}
