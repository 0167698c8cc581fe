package com.jalvetra.jalvetra.Network;

public class NetworkConstants {
    /**
     * The system property jalvetra.server.url points the app at another server, such as the
     * stand-in on this machine; without it, the vendor's.
     */
    public static String URL = System.getProperty("jalvetra.server.url", "http://www.ledvendor.example/");
    /**
     * Built from URL when the class loads; reassigning URL later leaves these unchanged.
     */
    public static String URL_RETRIEVE_LED = URL + "rest/ledWs/retrieveNewLedLighting";
    public static String URL_RETRIEVE_AUTO = URL + "rest/ledWs/retrieveNewAutoType";

    public static String imageDir = "JalveTra";
    public static String URL_RETRIEVE_LED_VAL = URL + "rest/ledWs/retrieveLedLightingTypeLatest/";


}
