/*
 * Wraps a response in a getrd field whose nested GetrdBean carries a message, a response string,
 * an int code and a DATABean holding three strings. Reaching an inner string takes getGetrd(),
 * then getDATA(), then its getter, and either link can be null if it was never set. Nothing is
 * parsed or checked at any level.
 */
package com.ObneRa.Beans;

import com.ObneRa.Utills.SuperCastClass;

public class GetRdDataHashBean extends SuperCastClass {

    private GetrdBean getrd;

    public GetrdBean getGetrd() {
        return getrd;
    }

    public void setGetrd(GetrdBean getrd) {
        this.getrd = getrd;
    }

    /**
     * This is a static nested class, so it can be created without an outer GetRdDataHashBean
     * instance.
     */
    public static class GetrdBean {

        private String RESP_MSG;
        private DATABean DATA;
        private String RESPONSE;
        /**
         * RESP_CODE is a primitive int, so an absent code reads as 0, not null.
         */
        private int RESP_CODE;

        public String getRESP_MSG() {
            return RESP_MSG;
        }

        public void setRESP_MSG(String RESP_MSG) {
            this.RESP_MSG = RESP_MSG;
        }

        public DATABean getDATA() {
            return DATA;
        }

        public void setDATA(DATABean DATA) {
            this.DATA = DATA;
        }

        public String getRESPONSE() {
            return RESPONSE;
        }

        public void setRESPONSE(String RESPONSE) {
            this.RESPONSE = RESPONSE;
        }

        public int getRESP_CODE() {
            return RESP_CODE;
        }

        public void setRESP_CODE(int RESP_CODE) {
            this.RESP_CODE = RESP_CODE;
        }

        /**
         * Also static, so a DATABean can be built and passed around on its own.
         */
        public static class DATABean {

            private String reqUrl;
            private String pidOpt;
            private String wadh;

            public String getWadh() {
                return wadh;
            }

            public void setWadh(String wadh) {
                this.wadh = wadh;
            }

            public String getPidOpt() {
                return pidOpt;
            }

            public void setPidOpt(String pidOpt) {
                this.pidOpt = pidOpt;
            }

            public String getReqUrl() {
                return reqUrl;
            }

            public void setReqUrl(String reqUrl) {
                this.reqUrl = reqUrl;
            }
        }
    }
}
