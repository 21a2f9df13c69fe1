package com.ObneRa.ServerRequest;

/**
 * Names a request: the web service it goes to and the tag its answer is matched by.
 */
public class BaseRequestData {
    private String webservice;
    private int tag;
    private int serviceType;

    public String getWebservice() {
        return webservice;
    }

    public void setWebservice(String webservice) {
        this.webservice = webservice;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
