// Stand-in for Google Places (not served): one search suggestion.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primary;
    private final String full;

    public AutocompletePrediction(String placeId, String primary, String full) {
        this.placeId = placeId;
        this.primary = primary;
        this.full = full;
    }

    public String getPlaceId() { return placeId; }

    public SpannableString getPrimaryText(CharacterStyle style) { return styled(primary, style); }

    public SpannableString getFullText(CharacterStyle style) { return styled(full, style); }

    /**
     * Styles the whole text, unlike Places, which styles only the parts that match the query.
     */
    private static SpannableString styled(String s, CharacterStyle style) {
        SpannableString out = new SpannableString(s);
        if (style != null && !s.isEmpty()) out.setSpan(style, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return out;
    }
}
