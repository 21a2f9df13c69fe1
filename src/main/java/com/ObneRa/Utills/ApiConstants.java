package com.ObneRa.Utills;

/**
 * The server addresses the app calls. They are plain static fields, so a run or a test can point
 * them at another server before a screen starts.
 */
public class ApiConstants {
    public static String BaseUrl = "https://payments.example/PayApp/PayApp.aspx";
    public static String PancardUrl = "https://payments.example/PayApp/PayApp_Pancard.aspx";
    public static String BusApiUrl = "https://bus-api.example/App/BusApi/";
    public static String BusServiceUrl = "https://service.example/BusApi/";
    public static String FlightApiUrl = "https://flights.example/App/FlightApi/";
}
