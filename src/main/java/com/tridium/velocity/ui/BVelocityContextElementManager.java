/*
 * Workbench manager that shows the BVelocityContextElement children of the current component in a
 * table and lets the user add new ones. The constructor fills the shared column array, which the
 * Model hands to the table. The Controller reacts to double-clicks on ord elements by resolving
 * the element's ord against the managed component and opening the result in the shell.
 */
package com.tridium.velocity.ui;

import com.tridium.velocity.BVelocityContextElement;
import com.tridium.velocity.BVelocityContextOrdElement;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BVelocityContextElementManager is a ui manager for elements
 * that populate the context.
 */
public final class BVelocityContextElementManager extends BAbstractManager
{
  // --------------------------------------------------------------------------
  // BVelocityContextElementManager
  // --------------------------------------------------------------------------

  public final Type getType()
  {
    return TYPE;
  }
  
  protected final MgrModel makeModel()
  {
    return new Model();
  }
    
  protected final MgrController makeController()
  {
    return new Controller();
  }
  
  /**
  * This type.
  */
  public static final Type TYPE = Sys.loadType(BVelocityContextElementManager.class);

  // --------------------------------------------------------------------------
  // Controller
  // --------------------------------------------------------------------------
  
  private class Controller extends MgrController
  {
    public void cellDoubleClicked( BMgrTable table, BMouseEvent event, int row, int col )
    {
      BComponent obj  = table.getComponentAt( row );
      BWbShell ws = manager.getWbShell();
      // Nothing happens for empty rows, for rows that are not ord elements, or when no shell is
      // available; elements with a null ord are skipped just below.
      if( obj == null || ws == null || !( obj instanceof BVelocityContextOrdElement ) ) return;
      
      final BVelocityContextOrdElement element = (BVelocityContextOrdElement)obj;
      if( !element.getOrd().isNull() )
      {
        try
        {
          // Relative ords resolve against the component being managed. Any exception during
          // resolution or navigation is caught below, and the double-click then does nothing.
          OrdTarget ordTarget = element.getOrd().resolve( manager.getCurrentValue() );
          if( ordTarget != null )
          {
            // The shell opens the resolved component's nav ord rather than the element's own ord,
            // with the triggering mouse event attached.
            ws.hyperlink( new HyperlinkInfo( ordTarget.getComponent().getNavOrd(), event ) );
          }
        }
        catch( final Throwable t )
        {
          // ord could not be resolved: nothing to open
        }
      }
    }    
    
    private Controller()
    {
      super( BVelocityContextElementManager.this );
    }
    
    /**
     * Alias of the outer manager, used by the handler above.
     */
    final BVelocityContextElementManager manager = BVelocityContextElementManager.this;
  }
  
  // --------------------------------------------------------------------------
  // Model
  // --------------------------------------------------------------------------
  
  private class Model extends MgrModel
  {
    protected String makeTableTitle()
    {
      return TYPE.getDisplayName(null);
    }
    
    protected MgrColumn[] makeColumns()
    {
      // Returns the array built by initColumns, so the result is null if this is called before the
      // outer constructor has run initColumns.
      return manager.cols;
    }
      
    public Type[] getIncludeTypes()
    {
      // Rows are limited to BVelocityContextElement children, and the same type is the only one
      // offered for new rows.
      return new Type[] { BVelocityContextElement.TYPE };
    }
  
    public MgrTypeInfo[] getNewTypes()
    {
      return MgrTypeInfo.makeArray( BVelocityContextElement.TYPE );
    }
    
    private Model()
    {
      super( BVelocityContextElementManager.this );
    }
    
    final BVelocityContextElementManager manager = BVelocityContextElementManager.this;
  }

  // --------------------------------------------------------------------------
  // Columns
  // --------------------------------------------------------------------------
  
  private final void initColumns()
  {  
    // The columns are name, then type, then the ord property of BVelocityContextOrdElement.
    cols = new MgrColumn[]
    {
      new MgrColumn.Name(),
      new MgrColumn.Type(),
      new MgrColumn.Prop( BVelocityContextOrdElement.ord, 1 )
    };
  }    
  private MgrColumn[] cols;
    
  // --------------------------------------------------------------------------
  // Construction
  // --------------------------------------------------------------------------
  
  /**
  * Default constructor.
  */
  public BVelocityContextElementManager()
  {
    super();
    // Runs after super() so that the column array exists once construction returns.
    initColumns();
  }
}
