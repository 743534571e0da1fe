package com.mathworks.mlwebservices;

/**
 * Creates empty {@link Account} objects.
 */
public interface AccountFactory {
    Account createAccount();
}
