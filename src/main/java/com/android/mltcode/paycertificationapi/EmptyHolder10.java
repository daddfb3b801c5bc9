package com.android.mltcode.paycertificationapi;

/** Class without members. */
public final class EmptyHolder10 {

}
