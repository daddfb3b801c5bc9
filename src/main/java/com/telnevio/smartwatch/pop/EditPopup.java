/*
 * Adds a title, a single-line input and a confirm button to the BottomPopup's content. Confirm
 * hands the trimmed input to mListener. The popup dismisses when the listener returns true or when
 * no listener is set, so a listener can reject the input by returning false and keep the popup
 * open.
 */
package com.telnevio.smartwatch.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import kotlin.jvm.functions.Function1;

/** Asks for a text: a title, an input and a confirm button that hands the text to mListener (true closes). */
public class EditPopup extends BottomPopup {
    private final TextView title;
    private final EditText edt;
    private int mTitle;
    private Function1<String, Boolean> mListener;

    public EditPopup(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextSize(17);
        edt = new EditText(context);
        // Fixed ids from R let other code look these views up by id.
        edt.setId(R.id.edt);
        edt.setSingleLine(true);
        Button confirm = new Button(context);
        confirm.setId(R.id.btn_confirm);
        confirm.setText(R.string.abh_confirm);
        confirm.setOnClickListener(v -> {
            // Boolean.TRUE.equals treats both false and a null result as keep open. A listener
            // returning false for "" leaves the popup showing.
            if (mListener == null || Boolean.TRUE.equals(mListener.invoke(edt.getText().toString().trim()))) dismiss();
        });
        content.addView(title);
        content.addView(edt);
        content.addView(confirm);
    }

    public EditText getEdt() {
        return edt;
    }

    public int getMTitle() {
        return mTitle;
    }

    /**
     * The resource id is kept so getMTitle can return it.
     */
    public void setMTitle(int titleRes) {
        mTitle = titleRes;
        title.setText(titleRes);
    }

    /**
     * Returns the raw text without trimming, unlike the value handed to the listener on confirm.
     */
    public String getMInputText() {
        return edt.getText().toString();
    }

    public void setMInputText(String text) {
        edt.setText(text);
        // Places the cursor after the inserted text.
        edt.setSelection(edt.getText().length());
    }

    public Function1<String, Boolean> getMListener() {
        return mListener;
    }

    public void setMListener(Function1<String, Boolean> listener) {
        mListener = listener;
    }
}
