/*
 * Holds one CommunicationSession reference in a public mutable field.
 */
package com.android.mltcode.paycertificationapi;

public class ViewHolder2 {
    public CommunicationSession view;

    public ViewHolder2(CommunicationSession view2) {
        this.view = view2;
    }
}
