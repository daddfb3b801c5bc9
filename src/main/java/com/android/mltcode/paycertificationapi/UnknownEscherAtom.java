package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

/**
 * We have come across an escher atom that we do not recognize.
 *
 */
public class UnknownEscherAtom extends EscherAtom {
  public static Logger LOGGER = Logger.getLogger( UnknownEscherAtom.class );

  public UnknownEscherAtom(PacketHeader packetHeader) {
    super( packetHeader );
  }

  public UnknownEscherAtom(RecordType type) {
    super( type );
  }

  /**
   * Always returns null after a warning with the type code in hexadecimal, e.g. code 61440 logs as
   * f000.
   */
  @Override
public byte[] getData() {
    LOGGER.warn( "escher atom getData called on object of type " + this.getClass().getName() + " code " + Integer.toString( getType().getCode(), 16 ) );
    return null;
  }
}
