package com.android.mltcode.paycertificationapi;

/**
 *
 * A Ogg Theora {@link PacketBase} factory class to create
 * Ogg Theora packets (header and code).
 */
public class TheoraPacketFactory extends PacketBase {
    /**
     * check if the packet is Ogg Theora header. the first byte and bytes
     * at index 1-6 would be used to check out.
     * @param pkt {@link Channel} object
     * @return if it is Ogg Theora header packet, return true. Otherwise, false.
     */
    public static boolean isTheoraHeader(final Channel pkt) {
        byte[] data = pkt.getData();
        // Buffers shorter than 16 bytes are never treated as headers, even when the prefix
        // matches.
        if (data.length < 16) {
            return false;
        }
        // As signed bytes, -128, -127 and -126 are 0x80, 0x81 and 0x82: the identification,
        // comment and setup header types.
        if (((data[0] == -128) ||
                (data[0] == -127) ||
                (data[0] == -126)) &&
                data[1] == 't' &&
                data[2] == 'h' &&
                data[3] == 'e' &&
                data[4] == 'o' &&
                data[5] == 'r' &&
                data[6] == 'a') {
            return true;
        }

        return false;
    }

    /**
     * write Ogg Theora header: the type byte followed by "theora".
     * @param data buffer the header is written to.
     * @param type value written as the first byte.
     * @param length not used.
     */
    public static void writeTheoraHeader(byte[] data, int type, int length) {
        // Writes indexes 0 to 6, so data needs at least 7 elements; length is ignored.
        data[0] = ByteCodec.toByte(type);
        data[1] = 't';
        data[2] = 'h';
        data[3] = 'e';
        data[4] = 'o';
        data[5] = 'r';
        data[6] = 'a';
    }

    /**
     * create a {@link SizeCodes} according to the first byte of the
     * {@link Channel} object. If it is an Ogg Theora header, create the
     * matching header packet, or else create a {@link TheoraUnknownPacket}.
     * @param pkt {@link Channel} object
     * @return {@link SizeCodes} for the packet.
     */
    public static SizeCodes createPacket(final Channel pkt) {
        // Byte 0 is read before any length check, so empty data throws here.
        byte type = pkt.getData()[0];
        if (isTheoraHeader(pkt)) {
            switch (type) {
                case -128:
                    return new TheoraIdentificationPacket(pkt);
                case -127:
                    return new TheoraCommentPacket(pkt);
                case -126:
                    return new TheoraSetupPacket(pkt);
                // Unreachable, because isTheoraHeader accepts only the three types above.
                default:
                    break;
            }
        }
        return new TheoraUnknownPacket(pkt);
    }

    /**
     * check if Theora header packet. The packet must be a header packet
     * and carry an Ogg Theora header.
     * @param pkt {@link Channel} object
     * @return if it is Theora header packet, return true. Otherwise, false.
     */
    public static boolean isTheoraPacket(final Channel pkt) {
        // The header-packet flag is checked first, so non-header packets never reach the byte
        // checks.
        if (!pkt.isHeaderPacket()) {
            return false;
        }
        return isTheoraHeader(pkt);
    }

}
