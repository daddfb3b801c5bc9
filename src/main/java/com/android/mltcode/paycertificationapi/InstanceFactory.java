/*
 * Factory interface whose single method yields a MemberDescriber.
 */
package com.android.mltcode.paycertificationapi;

public interface InstanceFactory {
    MemberDescriber createInstance();
}
