package com.mathworks.internal.mwaws.client.v5;

/**
 * Stand-in for the licence web service's answer to a licence validation. The licence stand-in refuses every call,
 * so no caller reads it.
 */
public class MWAValidateResponse {
}
