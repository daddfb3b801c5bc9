package com.android.mltcode.paycertificationapi;

/**
 * 记录抽象类
 *
 */
public abstract class AbstractBaseRecord extends JobHandleNode {
}
