/*
 * A final class with no fields, methods or behaviour.
 */
package com.android.mltcode.paycertificationapi;

final public class UtilityHolder {
}
