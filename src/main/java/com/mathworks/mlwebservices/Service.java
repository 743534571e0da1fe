package com.mathworks.mlwebservices;

import com.mathworks.net.transport.MWTransportClientProperties;

/**
 * The {@code Service} interface defines a web service that consumes Matlab endpoints (e.g., FlexlM Activation, DWS,
 * etc.). Clients interact with the service by (1) binding to it using a {@link WSSwingWorker} and (2) invoking one of
 * the provided methods.
 */
public interface Service {
  /**
   * Bind wait in milliseconds: 20000 ms is 20 seconds.
   */
  int TIME_OUT = 20000;

  /**
   * Returns {@code true} if this service is connected; {@code false} otherwise.
   *
   * @return {@code true} if connected; {@code false} otherwise.
   */
  boolean isConnected();

  /**
   * Returns the end point for the Web Service.
   *
   * @return the end point for the Web Service.
   */
  String getEndpointURL();

  /**
   * Sets the end point for the Web Service.
   *
   * @param endpointUrl the end point URL
   */
  void setEndpointURL(String endpointUrl);

  /**
   * Sets the binding thread's time out.
   *
   * @param milliSecs the number of milliseconds for the binding time out.
   */
  void setBindTimeout(int milliSecs);

  /**
   * Returns a {@link WSSwingWorker} instance for this service that must be used when interacting with it. This
   * instance additionally provides the capability to cancel binding if this is desired.
   *
   * @param clientString the client string that identifies the caller
   * @param properties   connection information.
   *
   * @return a {@link WSSwingWorker} instance for this service.
   */
  WSSwingWorker getBindingThread(String clientString, MWTransportClientProperties properties);

  /**
   * Disconnects the last binding, dropping the reference to its stub.
   */
  void disconnect();

  /**
   * Set the track name for the Web Service.
   *
   * @param track the track name for the Web Service
   */
  void setTrack (String track);

  /**
   * Sets the protocol used by the web service.
   *
   * @param protocol the protocol used by the SoapStub or null to let the system to choose.
   */
  void setProtocol(String protocol);
}
