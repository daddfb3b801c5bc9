package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Iterator;

public class MultiStringPacket extends BasePacket {

	public byte[] buffer;

	public static int maxChunkSize = 8216;
	public int usedBytes;
	public int messageType, requestId;
	// Warning, fixed length assumes each string's length is <65536
	public ArrayList strings, stringLengths;

	public MultiStringPacket(int msgType, int reqId) {
		super(BoxType.MULTI_STRING);
		messageType = msgType;
		requestId = reqId;
		usedBytes = 0;
		strings = new ArrayList(50);
		stringLengths = new ArrayList(50);
	}

	public int getTotalLength() {
		// Adds the 8-byte header: messageType and requestId, four bytes each.
		return usedBytes + 8;
	}

	// return > 0 means the string does not fit in this packet (or the packet
	// is already full), the rest of the string needs to be sent in the next packet
	// return = 0 means string append successful
	// return -1 means the packet is already full and the string is empty
	public int addString(String s) {
		// Each entry costs a 2-byte length, a 1-byte flag and 2 bytes per char, so "abc" costs 9.
		int neededLength = 2 * s.length() + 3;
		// Under 5 bytes left cannot hold a 3-byte entry header plus one 2-byte char.
		if (usedBytes >= maxChunkSize - 5)
			return s.length() != 0 ? s.length() : -1;
		// Records the full length even when only a prefix of s is stored below.
		stringLengths.add(new Integer(s.length()));
		if (usedBytes + neededLength < maxChunkSize) {
			strings.add(s);
			usedBytes += neededLength;
			return 0;
		} else {
			// Counts the whole chars that fit. With usedBytes 8200: 13 rounds down to 12, giving 6
			// chars, and usedBytes ends at 8215.
			int contLen = (maxChunkSize - usedBytes) - 3;
			contLen += (contLen % 2 != 0 ? -1 : 0);
			contLen /= 2;
			strings.add(s.substring(0, contLen));
			usedBytes += 2 * contLen + 3;
			return s.length() - contLen;
		}
	}

	@Override
	public byte[] toBytes() {
		buffer = new byte[usedBytes + 8];
		ByteWriter.putInt(messageType, buffer, 0);
		ByteWriter.putInt(requestId, buffer, 4);
		Iterator<String> iter = strings.iterator();
		int curStringIndex = 0, pos = 8;
		while (iter.hasNext()) {
			String s = iter.next();
			ByteWriter.putShort((Integer) stringLengths.get(curStringIndex), buffer, pos);
			buffer[pos + 2] = 1;
			StringEncoder.writeChars(s, buffer, pos + 3);
			// Advances by the same cost addString charged, so the writes fill the buffer exactly.
			pos += s.length() * 2 + 3;
			curStringIndex++;
		}
		return buffer;
	}
}
