/*
 * Wraps a stream and counts the bytes it delivers through the single-byte read. The count can be
 * read or reset to zero between uses.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream
{
	public InputStream wrapped;
	public int count;
	
	public CountingInputStream(InputStream wrapped)
	{
		this.wrapped = wrapped;
		this.count = 0;
	}
	
	public int getCount()
	{
		return count;
	}
	
	public void resetCount()
	{
		this.count = 0;
	}
	
	@Override
	public int read() throws IOException
	{
		int retval = wrapped.read();
		// End of stream (-1) is not counted, so count equals the bytes actually returned.
		if(retval != -1)
			count++;
		return retval;
	}
	
}
