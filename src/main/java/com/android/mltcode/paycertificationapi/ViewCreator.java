/*
 * Single-method contract whose createView takes a context, a view and an attribute set and returns
 * a Context.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public
interface ViewCreator {

     Context createView(Context context,
                                  View view,
                                  AttributeSet attrs);
}
