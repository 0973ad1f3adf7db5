/*
 * Lets the Velocity engine load templates by treating each resource name as a Baja ord. resolve
 * turns the name into an object, and getResourceStream opens that object when it is a BIFile.
 * getLastModified and isSourceModified compare the file's timestamp with the one the engine
 * stored. Template caching is on only when the velocity WebDev setting is disabled.
 */
package com.tridium.velocity;

import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.SyntaxException;
import javax.baja.sys.BObject;
import javax.baja.web.WebDev;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.Resource;

/**
 * ResourceLoader fetches resource files from Ords.
 */
public final class ResourceLoader extends org.apache.velocity.runtime.resource.loader.ResourceLoader
{
  // --------------------------------------------------------------------------
  // ResourceLoader
  // --------------------------------------------------------------------------

  public final void init( final ExtendedProperties configuration )
  {
  }

  public final long getLastModified( final Resource resource )
  {
    // If the name cannot be resolved, resolve throws ResourceNotFoundException; a resolved object
    // that is not a file yields 0.
    final Object resolved = resolve( resource.getName() );
    if( resolved instanceof BIFile )
      return ( (BIFile) resolved ).getLastModified().getMillis();
    return 0;
  }

  public final boolean isSourceModified( final Resource resource )
  {
    boolean result = false;
    // The source counts as modified only when the file is strictly newer: a stored 1000 against a
    // file time of 2000 gives true, and equal times give false.
    if( resource.getLastModified() < getLastModified( resource ) )
    {
      result = true;
    }
    return result;
  }

  public final InputStream getResourceStream( final String name )
  {
    final Object resolved = resolve( name );
    if( resolved instanceof BIFile )
    {
      try
      {
        return ( (BIFile)resolved ).getInputStream();
      }
      catch( final Exception e )
      {
        // Any failure while opening the stream is wrapped so the engine treats it as a missing
        // resource.
        throw new ResourceNotFoundException( e );
      }
    }
    throw new ResourceNotFoundException( name );
  }

  private final BObject resolve( final String spec ) throws ResourceNotFoundException
  {
    try
    {
      return BOrd.make( spec ).resolve().get();
    }
    catch( final SyntaxException e )
    {
      // not a valid ord: reported as not found below
    }
    catch( final Exception e )
    {
      e.printStackTrace();
    }
    throw new ResourceNotFoundException( spec );
  }

  // --------------------------------------------------------------------------
  // Construction
  // --------------------------------------------------------------------------

  public ResourceLoader()
  {
    isCachingOn = !WebDev.get( "velocity" ).isEnabled();
  }
}
