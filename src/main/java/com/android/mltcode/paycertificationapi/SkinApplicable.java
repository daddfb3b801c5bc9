package com.android.mltcode.paycertificationapi;


/**
 * Implemented by anything that can reapply a skin on request; no arguments are passed.
 */
public interface SkinApplicable
{
    void applySkin();
}
