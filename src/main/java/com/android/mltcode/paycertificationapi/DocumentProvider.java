/*
 * A Source that also exposes a document through getDocument.
 */
package com.android.mltcode.paycertificationapi;

public interface DocumentProvider extends Source {
    com.hp.hpl.sparta.OLlOOa getDocument();
}
