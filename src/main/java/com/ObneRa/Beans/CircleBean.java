/*
 * Holds a circle id, code and name as public strings, filled by the one constructor and also
 * reachable through getters and setters.
 */
package com.ObneRa.Beans;

public class CircleBean {
    public String CircleID;
    public String Circlecode;
    public String CircleName;

    public String getCircleID() {
        return CircleID;
    }

    public void setCircleID(String circleID) {
        CircleID = circleID;
    }

    public String getCirclecode() {
        return Circlecode;
    }

    public void setCirclecode(String circlecode) {
        Circlecode = circlecode;
    }

    public String getCircleName() {
        return CircleName;
    }

    public void setCircleName(String circleName) {
        CircleName = circleName;
    }

    /**
     * With no no-argument constructor, each instance needs all three values at creation; null is
     * accepted for any of them.
     */
    public CircleBean(String circleID, String circlecode, String circleName) {
        CircleID = circleID;
        Circlecode = circlecode;
        CircleName = circleName;

    }
}
