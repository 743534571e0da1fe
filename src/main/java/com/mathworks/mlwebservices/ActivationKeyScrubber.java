package com.mathworks.mlwebservices;

/**
 * Key validation compares scrubbed lengths against the scrubbed mask, so the scrubbing rules here
 * decide which keys pass.
 */
public interface ActivationKeyScrubber {
    /**
     * Converts activation key into a string without hyphens and spaces
     *
     * @param activationKey a possibly formatted activation key
     * @return a deformatted activation key
     */
    String removeUnnecessaryCharacters(final String activationKey);

    /**
     * Strips any unnecessary characters off the activation
     * key, then formats the key according to the current global
     * activation key mask
     *
     * @param activationKey the raw key to format
     * @return the formatted key
     */
    String formatActivationKey(final String activationKey);
}
