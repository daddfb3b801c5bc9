/*
 * Escher container that tracks one selected index. setSelectedIndex stores the index and then
 * calls onSelectionChanged; getChildAt casts entries from getChildRecords to EscherChildRecord.
 */
package com.android.mltcode.paycertificationapi;

import jxl.common.Logger;

public class SelectableEscherContainer extends EscherContainer
{
  
  public static Logger LOGGER = Logger.getLogger( SelectableEscherContainer.class );

  
  public int selectedIndex;

  
  /**
   * Unlike the header constructor, this one leaves selectedIndex at 0 rather than calling
   * getDefaultSelectedIndex().
   */
  public SelectableEscherContainer()
  {
    super( RecordType.CONTAINER );
  }

  
  public SelectableEscherContainer( final PacketHeader header )
  {
    super( header);
    selectedIndex = getDefaultSelectedIndex();
  }

  
  public void setSelectedIndex( final int index )
  {
    selectedIndex = index;
    onSelectionChanged( index );
  }

  
  public int getSelectedIndex()
  {
    return selectedIndex;
  }

  
  public EscherChildRecord getChildAt( final int index )
  {
    final Object[] children = getChildRecords();

    // An index outside the child array throws ArrayIndexOutOfBoundsException.
    return (EscherChildRecord) children[index];
  }
}
