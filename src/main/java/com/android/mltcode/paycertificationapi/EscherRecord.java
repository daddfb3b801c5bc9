/*
 * Base record whose four constructors all forward to the parent with BoxType.DEFAULT as the first
 * argument, adding a type and version, a prior record, a CellStyle or a TableEntry as given. Every
 * instance reports CellType.DATA as its type and an empty string as its description.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public abstract class EscherRecord extends EscherRecordBase {
  public static Logger LOGGER = Logger.getLogger( EscherRecord.class );

  public EscherRecord(int type, int version, CellStyle tycoon) {
    super( BoxType.DEFAULT, type, version, tycoon );
  }

  public EscherRecord(int type, int version, EscherRecord oldRecord) {
    super( BoxType.DEFAULT, type, version, oldRecord );
  }

  public EscherRecord(int type, int version) {
    super( BoxType.DEFAULT, type, version );
  }

  public EscherRecord(TableEntry propertyManager) {
    super( BoxType.DEFAULT, propertyManager );
  }

  @Override
public CellType getType() {
    return CellType.DATA;
  }

  @Override
public String getDescription() {
    return "";
  }
}
