/*
 * Typed box whose type is always BoxType.HANDLER, built over the given BoxInput node.
 */
package com.android.mltcode.paycertificationapi;

public class HandlerWrapper extends TypedBox {

    public HandlerWrapper( BoxInput node ) {
        super( BoxType.HANDLER, node );
    }
}
