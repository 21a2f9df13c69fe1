package com.ObneRa.ServerRequest;

/**
 * Receives the outcome of a RequestedServiceDataModel request on the main thread.
 */
public interface ResponseDelegate {

    void onSuccess(String result, BaseRequestData requestedData);

    void onFailure(String error, BaseRequestData requestedData);

    void onNoNetwork(String error, BaseRequestData requestedData);
}
