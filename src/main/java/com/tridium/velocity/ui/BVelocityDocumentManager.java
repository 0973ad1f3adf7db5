/*
 * Workbench manager that lists the BVelocityDoc children of a BVelocityServlet, with columns for
 * name, type, MIME type, template file and profile flag. The Controller adds two commands to the
 * standard set: one edits the servlet's name in a dialog, and the other opens the first selected
 * document's template in the text file editor. Double-clicking a document row opens its velocity
 * context component instead. Both commands are created in the Controller constructor, and
 * updateCommands keeps the template command disabled until a row is selected.
 */
package com.tridium.velocity.ui;

import com.tridium.velocity.BVelocityDoc;
import com.tridium.velocity.BVelocityServlet;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BVelocityDocumentManager is a ui manager for managing document
 * generators.
 */
public final class BVelocityDocumentManager extends BAbstractManager
{
  // --------------------------------------------------------------------------
  // BVelocityDocumentManager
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
  public static final Type TYPE = Sys.loadType(BVelocityDocumentManager.class);
  
  // --------------------------------------------------------------------------
  // Commands
  // --------------------------------------------------------------------------
  
  private class EditTemplateCmd extends MgrController.MgrCommand
  {
    // -------------------------------------------------------------------------
    // EditTemplateCmd
    // -------------------------------------------------------------------------
  
    public CommandArtifact doInvoke() throws Exception
    {   
      // get a handle to the selected velocity document
      BVelocityDoc velocityDoc = (BVelocityDoc)manager.getController().getSelectedComponents()[ 0 ];

      // get a handle to workbench shell and bail if we don't have the resources
      // to get the job done
      BWbShell wbs = manager.getWbShell();
      // Only the first selected document is used, even when several are selected. Without a shell,
      // or with a null template ord, the command does nothing.
      if( wbs != null && !velocityDoc.getTemplateFile().isNull() )
      {
        // The view is chosen by appending a view query to the template ord's text, so an ord such
        // as file:^page.vm becomes file:^page.vm|view:workbench:TextFileEditor.
        wbs.hyperlink( BOrd.make( velocityDoc.getTemplateFile().toString() + "|view:workbench:TextFileEditor" ) );  
      }
      
      return null;
    }
  
    public EditTemplateCmd()
      {
        // The lexicon key supplies this command's display text from the manager's lexicon.
        super( BVelocityDocumentManager.this, lex, "commands.editTemplate" );
      }
      
      final BVelocityDocumentManager manager = BVelocityDocumentManager.this;
  }  
  
  private class ServletNameCmd extends MgrController.MgrCommand
  { 
    // -------------------------------------------------------------------------
    // ServletNameCmd
    // -------------------------------------------------------------------------
  
    public CommandArtifact doInvoke() throws Exception
    {   
      // The cast assumes the manager is showing a BVelocityServlet; any other current value throws
      // ClassCastException.
      BVelocityServlet velocityServlet = (BVelocityServlet)manager.getCurrentValue();
      // A string field editor is created and preloaded with the servlet's current name so the
      // dialog shows it for editing.
      BWbFieldEditor editor = BWbFieldEditor.makeFor( BString.DEFAULT );
      editor.loadValue( BString.make( velocityServlet.getServletName() ) );
      // The name is saved only when the dialog returns OK. Any other result leaves it unchanged.
      if( BDialog.open( 
        manager, lex.get( "commands.servletName.label" ), editor, 3 ) == BDialog.OK )
      {
        // The edited BString is converted back to a plain String before it is stored.
        velocityServlet.setServletName( editor.saveValue().toString() );  
      }
    
      return null;
    }
    
    public ServletNameCmd()
    {
      super( BVelocityDocumentManager.this, lex, "commands.servletName" );
    }
    
    final BVelocityDocumentManager manager = BVelocityDocumentManager.this;
  }  

  // --------------------------------------------------------------------------
  // Controller
  // --------------------------------------------------------------------------
  
  private class Controller extends MgrController
  {
    public void cellDoubleClicked( BMgrTable table, BMouseEvent event, int row, int col )
    {
      BComponent obj  = table.getComponentAt( row );
      BWbShell ws = manager.getWbShell();
      // Double-clicks on empty rows or non-document rows are ignored, as are all double-clicks
      // when no shell is available.
      if( obj == null || ws == null || !( obj instanceof BVelocityDoc ) ) return;
      
      final BVelocityDoc velocityDoc = (BVelocityDoc)obj;
      // Opens the document's velocity context component rather than the document itself.
      ws.hyperlink( new HyperlinkInfo( velocityDoc.getVelocityContext().getNavOrd(), event ) );
    }  
    
    protected IMgrCommand[] makeCommands()
    {
      // Both custom commands come after the base manager's commands, with the servlet name command
      // first.
      return append( super.makeCommands(), new IMgrCommand[]
      {
        servletNameCmd,
        editTemplateCmd
      } );
    }
    
    public void updateCommands()
    {
      // Requiring at least one selection keeps EditTemplateCmd from indexing an empty selection
      // array; with zero rows selected, the command is disabled.
      editTemplateCmd.setEnabled( manager.getController().getSelectedComponents().length >= 1 );
      super.updateCommands();
    }    
    
    private Controller()
    {
      super( BVelocityDocumentManager.this );
      // Each controller builds its own pair of commands and gives both the same flag value.
      servletNameCmd  = new ServletNameCmd();
      servletNameCmd.setFlags( 7 );
      editTemplateCmd  = new EditTemplateCmd();
      editTemplateCmd.setFlags( 7 );
    }
    
    private ServletNameCmd  servletNameCmd;
    private EditTemplateCmd editTemplateCmd;
    final BVelocityDocumentManager manager = BVelocityDocumentManager.this;
  }
  
  // --------------------------------------------------------------------------
  // Model
  // --------------------------------------------------------------------------
  
  private class Model extends MgrModel
  {
    protected String makeTableTitle()
    {
      // The title comes from this type's display name, with no context.
      return TYPE.getDisplayName( null );
    }
    
    protected MgrColumn[] makeColumns()
    {
      // Returns the array set by initColumns in the outer constructor.
      return manager.cols;
    }
      
    public Type[] getIncludeTypes()
    {
      // Only BVelocityDoc children become rows, and BVelocityDoc is the only type offered for new
      // rows.
      return new Type[] { BVelocityDoc.TYPE };
    }
  
    public MgrTypeInfo[] getNewTypes()
    {
      return MgrTypeInfo.makeArray( BVelocityDoc.TYPE );
    }
    
    private Model()
    {
      super( BVelocityDocumentManager.this );
    }
    
    final BVelocityDocumentManager manager = BVelocityDocumentManager.this;
  }

  // --------------------------------------------------------------------------
  // Columns
  // --------------------------------------------------------------------------
  
  private final void initColumns()
  {  
    // The three Prop columns show BVelocityDoc's mimeType, templateFile and useProfile slots, in
    // that order.
    cols = new MgrColumn[]
    {
      new MgrColumn.Name(),
      new MgrColumn.Type(),
      new MgrColumn.Prop( BVelocityDoc.mimeType, 1 ),
      new MgrColumn.Prop( BVelocityDoc.templateFile, 1 ),
      new MgrColumn.Prop( BVelocityDoc.useProfile, 1 )
    };
  }    
  private MgrColumn[] cols;
    
  // --------------------------------------------------------------------------
  // Construction
  // --------------------------------------------------------------------------
  
  /**
  * Default constructor.
  */
  public BVelocityDocumentManager()
  {
    super();
    // The columns are built right after super() so the model can read them once construction
    // returns.
    initColumns();
  }

  /**
   * Lexicon for naming.
   */
  private static final Lexicon lex = Lexicon.make( BVelocityDocumentManager.class );
}
