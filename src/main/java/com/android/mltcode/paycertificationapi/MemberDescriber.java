package com.android.mltcode.paycertificationapi;

import java.lang.reflect.Member;

/**
 * It has one abstract method, so a lambda can implement it.
 */
public interface MemberDescriber {
    /**
     * Describes the given {@code member}.
     *
     * @param memberObj Member
     *
     * @return the description.
     */
    String describeMember(Member memberObj);
}
