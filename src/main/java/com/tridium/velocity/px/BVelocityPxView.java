package com.tridium.velocity.px;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.Map;

import javax.baja.agent.BDynamicPxView;
import javax.baja.file.BIFile;
import javax.baja.file.FileUtil;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.PxDecoder;
import javax.baja.ui.px.PxEncoder;
import javax.baja.velocity.BVelocityView;

import org.apache.velocity.VelocityContext;

/**
 * VelocityPxView.
 */
public final class BVelocityPxView extends BDynamicPxView
{
  // --------------------------------------------------------------------------
  // BVelocityPxView
  // --------------------------------------------------------------------------
  
  public final BOrd getPxvmFile() { return (BOrd)get( pxvmFile ); }
  public final void setPxvmFile( BOrd v ) { set( pxvmFile, v, null ); }
  /** Slot for the pxvmFile property. */
  public static final Property pxvmFile = newProperty( 0, BOrd.NULL, BFacets.make( "targetType", "axvelocity:VelocityPxMacroFile" ) );

  public final Type getType() { return TYPE; }
  /** This type. */
  public static final Type TYPE = Sys.loadType( BVelocityPxView.class );

  /**
   * Fixed px documents returned as they are: one when no macro file is set, the other when the
   * license check fails.
   */
  private final static BOrd invalidPxVmFilePx = BOrd.make( "module://axvelocity/rc/invalidPxVmFile.px" );
  private final static BOrd notLicensedPx     = BOrd.make( "module://axvelocity/rc/notLicensed.px" );
  
  @Override
  public final String generateXml( final Object object, final Context context )
  {
    // use the given component if it is mounted, otherwise the parent, and lease it
    final BComponent parent = ( object instanceof BComponent && ( (BComponent)object ).isMounted() )
      ? (BComponent)object 
      : getParentComponent();
    // The component is leased before the template runs so its state can be read. An unmounted
    // object falls back to the parent component.
    parent.lease(); 
        
    // check the license
    try
    {
      // The license check comes first. A missing feature returns the not-licensed px instead of
      // throwing.
      Sys.getLicenseManager().checkFeature( "tridium", "axvelocity" );  
    }
    // if not licensed, then return the not-licensed px
    catch( final FeatureNotLicensedException e )
    {
      try
      {
        return FileUtil.readString( (BIFile)notLicensedPx.get() );
      }
      catch( final Exception e2 )
      {
        throw new BajaRuntimeException( e2 );
      }
    }
  
    try
    {
      // if this isn't defined, then return the invalid-file px
      if( getPxvmFile().isNull() )
      {
        return FileUtil.readString( (BIFile)invalidPxVmFilePx.get() );
      }  
    
      // resolve the pxvm file relative to the component and normalize it
      final BOrd normalized = BOrd.make( parent.getNavOrd(), getPxvmFile() ).normalize();
        
      // setup the context
      final VelocityContext velocityContext = makeVelocityContext( parent, context );  
    
      // merge the template with the context
      final StringWriter buffer = new StringWriter();
      // The template name is the normalized ord string, already resolved against the component's
      // nav ord. ResourceLoader resolves it back to a file.
      BVelocityView.getVelocityEngineInstance()
        .getTemplate( normalized.toString() )
        .merge( velocityContext, buffer );
    
      // flush it down, we're done with that template
      buffer.flush();
    
      // make a stream suitable for px parsing
      final ByteArrayInputStream bais = new ByteArrayInputStream( buffer.toString().getBytes( "UTF-8" ) );
    
      // wrap a decoder around it and create the output
      BWidget output = new PxDecoder( parent.getNavOrd(), bais, context ).decodeDocument();
    
      // allocate an output stream and encode the px to xml
      final ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Decoding and then re-encoding means template output that isn't valid px fails here instead
      // of reaching the caller.
      new PxEncoder( baos ).encodeDocument( output );
    
      // return px xml
      return new String( baos.toByteArray(), "UTF-8" );
    }
    catch( final Exception e )
    {
      // Every failure, including a template that can't be found, is rethrown unchecked.
      throw new BajaRuntimeException( e );
    }
  }

  /**
   * Templates get the default context plus ax.pxView, so they can query the media helpers below.
   * This assumes "ax" holds a Map.
   */
  private final VelocityContext makeVelocityContext( final BObject object, final Context context )
  {
    final VelocityContext velocityContext = BVelocityView.makeDefaultVelocityContext( object, context );
    ( (Map<String,Object>)velocityContext.get( "ax" ) ).put( "pxView", this );
    return velocityContext;
  }

  // PX Media Types: 
  //    mobile:MobilePxMedia, 
  //    hx:HxPxMedia,
  //    workbench:WbPxMedia,
  //    report:ReportPxMedia

  public final boolean isMobileMedia()
  {
    // Only an exact match on the type spec string counts. Other media types return false.
    return getMedia().getResolvedType().toString().equals( "mobile:MobilePxMedia" );
  }
  
  public final boolean isHxMedia()
  {
    return getMedia().getResolvedType().toString().equals( "hx:HxPxMedia" );
  }
  
  public final boolean isWorkbenchMedia()
  {
    return getMedia().getResolvedType().toString().equals( "workbench:WbPxMedia" );
  }
  
  public final boolean isReportMedia()
  {
    return getMedia().getResolvedType().toString().equals( "report:ReportPxMedia" );
  }
}
