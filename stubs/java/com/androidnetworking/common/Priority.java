// Stand-in for com.androidnetworking (android-networking, not served here): the request priorities the callers name.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
