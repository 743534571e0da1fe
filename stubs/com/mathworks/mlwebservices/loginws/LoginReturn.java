package com.mathworks.mlwebservices.loginws;

/**
 * Stand-in for the sign-in service's answer: the login token it gives.
 */
public class LoginReturn {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(final String token) {
        this.token = token;
    }
}
