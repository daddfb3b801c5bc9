/*
 * Reads a checksum from the first two bytes of a BoxInput's data after the base message has taken
 * the input.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class ChecksumMessage extends BaseMessage {
	
	public static Logger LOG = Logger.getLogger(ChecksumMessage.class);
	
	public int checksum;
	
	public ChecksumMessage(BoxInput data) {
		super(data);
		byte[] b = data.getData();
		// Data shorter than two bytes throws ArrayIndexOutOfBoundsException here.
		checksum = ByteUtils.toInt(b[0], b[1]); 
	}

	public int getChecksum() {
		return checksum;
	}
}
