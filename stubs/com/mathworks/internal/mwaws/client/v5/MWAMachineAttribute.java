package com.mathworks.internal.mwaws.client.v5;

/**
 * Stand-in for the licence web service's machine attribute, which identifies the machine being
 * activated. No caller reads its members.
 */
public class MWAMachineAttribute {
}
