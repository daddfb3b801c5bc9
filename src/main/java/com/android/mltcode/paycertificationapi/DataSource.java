/*
 * Declares an interface providing header and footer entries, an index and a count.
 */
package com.android.mltcode.paycertificationapi;

public interface DataSource {
    public TableEntry getHeader();
    public TableEntry getFooter();
    public int getIndex();
    public int getCount();
}
