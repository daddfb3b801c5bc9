package com.android.mltcode.paycertificationapi;

import java.text.DecimalFormat;

/**
 * Format a number with a fixed number of decimal places.
 */
public class DecimalPrecisionFormatter extends FloatFormatter {

    public int decimalPlaces;
    public DecimalFormat decimalFormat;

    /**
     * Create a DecimalPrecisionFormatter that displays 'decimalPlaces' number
     * of decimal places.
     * @param decimalPlaces the number of decimal places to use
     */
    public DecimalPrecisionFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    @Override
    public String format(float val) {
        // DecimalFormat rounds half-even by default, and its grouping and decimal symbols follow
        // the default locale.
        return decimalFormat.format(val);
    }

    /**
     * Set the number of decimal places.
     * @param dp a non-negative number
     */
    public void setDecimalPlaces(int dp) {
        // A value of 2 builds "###,###,###,##0.00". A value of 0 or below adds no point, so whole
        // numbers are printed.
        decimalPlaces = dp;
        StringBuffer decimals = new StringBuffer();
        for(int i = 0; i < decimalPlaces; i++) {
            if(i == 0){
                decimals.append(".");
            }
            decimals.append("0");
        }
        decimalFormat = new DecimalFormat("###,###,###,##0" + decimals.toString());
    }

    /**
     * Get the number of decimal places currently being used.
     */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }
}
