package com.quanolin.vtble.Scale;

/** The person a scale measures: height in centimetres, age in years, and the user type (gender). */
public class ScaleUserInfo {
    private final int height;
    private final int age;
    private final int userType;

    public ScaleUserInfo(int height, int age, int userType) {
        this.height = height;
        this.age = age;
        this.userType = userType;
    }

    /** Height in centimetres. */
    public int getHeight() {
        return height;
    }

    /** Age in years. */
    public int getAge() {
        return age;
    }

    /** User type. */
    public int getUserType() {
        return userType;
    }
}
