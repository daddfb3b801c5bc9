/*
 * Encodes a command value and a key into a fixed 4-byte short-command packet.
 */
package com.android.mltcode.paycertificationapi;

public class ShortCommandPacket extends BasePacket {
   public int firstValue;
   public int secondValue;

   public ShortCommandPacket(int command, int key) {
      super(BoxType.SHORT_COMMAND);
      this.firstValue = command;
      this.secondValue = key;
   }

   @Override
   public byte[] toBytes() {
      byte[] dataBytes = new byte[4];
      ByteUtils.writeValue(this.firstValue, dataBytes, 0);
      // Runs after writeValue. Byte 1 gains its top bit, byte 2 is replaced by the key's low 8
      // bits (300 becomes 44), and byte 3 is set to 0xFF.
      dataBytes[1] = (byte)(dataBytes[1] | -128);
      dataBytes[2] = (byte)this.secondValue;
      dataBytes[3] = -1;
      return dataBytes;
   }
}
