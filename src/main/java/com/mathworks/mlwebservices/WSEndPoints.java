package com.mathworks.mlwebservices;

import java.util.ResourceBundle;

/**
 * Convenience class for looking up web service endpoints.
 */
public class WSEndPoints {

  /**
   * Gets the EPWS endpoint string.
   *
   * @return the endpoint URL.
   */
  public static String getEPWSEndPoint() {
    // The "epws" key must exist in the bundle, or the lookup throws.
    return getEndPointByKey("epws");
  }

  /**
   * Returns an endpoint associated with the given key.
   *
   * @return the actual endpoint.
   */
  static String getEndPointByKey(final String key) {
    return getEndPointFromBundle(key);
  }

  /**
   * Returns an endpoint for the given key from the resource bundle in the jar.
   *
   * @param key to get endpoint for.
   *
   * @return endpoint associated with key.
   */
  private static String getEndPointFromBundle(final String key) {
    // ResourceBundle throws MissingResourceException if the bundle or the key is absent. It never
    // returns null for a missing key.
    return ResourceBundle.getBundle("com.mathworks.mlwebservices.resources.RES_mlwebservices_notranslation")
                         .getString(key);
  }
}
