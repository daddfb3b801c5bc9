/*
 * Swing DocumentListener that, on every insert, removal or attribute change, passes the field's
 * whole current text to callback.onTextChanged.
 */
package com.android.mltcode.paycertificationapi;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextFieldListener implements DocumentListener {

    @Override
    public void insertUpdate(DocumentEvent e) {
        // The text is read from the field, not from the event, so each call sees the full text
        // after the change.
        callback.onTextChanged(textField.getText());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        callback.onTextChanged(textField.getText());
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        callback.onTextChanged(textField.getText());
    }

    public final PauseControl callback;
    public final JTextField    textField;
    public final ChartHost     owner;

    public TextFieldListener(ChartHost owner, PauseControl callback, JTextField textField) {
        this.owner      = owner;
        this.callback   = callback;
        this.textField  = textField;
    }
}
