package com.zennotor.serviceconnection.constant;

/**
 * Holds the base server URL as a shared compile-time constant.
 */
public final class Constant {

    public static final String baseUrl = "http://server.example:8889";
}
