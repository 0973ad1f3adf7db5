package com.tridium.velocity;

import com.tridium.web.WebUtil;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.naming.ViewQuery;
import javax.baja.security.BPermissions;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableException;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.web.BWebServlet;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/**
 * Configurable servlet that passes request on to child VelocityDoc.
 * If the selected VelocityDoc can not be found within the station
 * an appropriate error code is passed back.
 * <p>
 * The user must have read permissions for each VelocityDoc that
 * can be accessed by this servlet.
 *
 */
public final class BVelocityServlet
  extends BWebServlet
{
  public String getServletName() { return getString(servletName); }
  public void setServletName(String v) { setString(servletName, v, null); }

  public static final Property servletName = newProperty(0, "velocity", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVelocityServlet.class);
  private static final BIcon icon = BIcon.std("web.png");  

  public BIcon getIcon() { return icon; }

  public void doGet(WebOp op) throws Exception
  {
    try
    {
      // Licensing is checked before any lookup, so an unlicensed station answers notLicensed for
      // every request.
      Sys.getLicenseManager().checkFeature("tridium", "axvelocity");
    }
    catch(FeatureNotLicensedException fnle)
    {
      throw new LocalizableException(Lexicon.make("axvelocity", op), "notLicensed"); 
    }
    
    HttpServletRequest request = op.getRequest();
    String path = request.getRequestURI();
    String qs = request.getQueryString();
    if ((qs != null) && (qs.length() > 0))
      path += '?' + qs;

    // The doc branch applies only when the servlet name plus '/' follows the leading slash, as in
    // "/velocity/main". Anything else picks a doc and redirects.
    if (path.indexOf(getServletName() + '/')!=1)
    {
      BVelocityDoc assignedDoc = null;
  
      ViewQuery query = op.getViewQuery();
      if ((query != null) && (query.getViewId() != null))
      {
        // The view id names a child slot; a missing slot, or one that is not a BVelocityDoc, gets
        // 404.
        BValue value = get(query.getViewId());
        if ((value == null) || !(value instanceof BVelocityDoc))
        {
          op.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND);
          return;
        }
        
        assignedDoc = (BVelocityDoc)value;
      }
      
      // fall back to the first doc the user may read
      if (assignedDoc == null)
      {
        for(SlotCursor sc = getSlots(); sc.next(BVelocityDoc.class);)
        {
          BVelocityDoc doc = (BVelocityDoc)sc.get();
          if (op.getUser().getPermissionsFor(doc).has(BPermissions.OPERATOR_READ))
          {
            assignedDoc = doc;
            break;
          }
        }
      }
      
  
      // No view id and no readable doc ends in 404.
      if (assignedDoc == null)
      {
        op.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND);
      }
      else
      {
        String queryString = "";
        // need to check if there is a query string in the view query
        PatternCompiler compiler = new Perl5Compiler();
        PatternMatcher matcher = new Perl5Matcher();
        // For the path "/velocity?view:main?a=1;b=2", group(1) is "a=1;b=2", and the redirect
        // carries "?a=1&b=2".
        org.apache.oro.text.regex.Pattern p = compiler.compile(viewQueryParamsRegExp);
        PatternMatcherInput input = new PatternMatcherInput(path);
      	if(matcher.contains(input,p)) {
          MatchResult result = matcher.getMatch();
          queryString = "?" + result.group(1).replace(';','&');
        }
        String location =
          "/" + getServletName() + '/' + assignedDoc.getName()+queryString;
        
        location = WebUtil.getRedirect(request, location);
        op.getResponse().sendRedirect(location);
      }
    }
    else
    {
      String path_info = op.getPathInfo();
      String doc_name = null;
    
      /*
       *  at a minimum, path info should be something like "/foo"
       */
      if ((path_info.length() < 2) || 
          (path_info.charAt(0) != '/'))
      {
        op.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
      }
  
      // Both "/main" and "/main/extra" select "main"; text after the second slash does not affect
      // which doc is chosen.
      int slashPos = path_info.indexOf('/', 1);
  
      if (slashPos == -1)
      {
        doc_name = path_info.substring(1);
      }
      else
      {
        doc_name = path_info.substring(1, slashPos);
      }
  
      BValue value = get(doc_name);
      BVelocityDoc doc = (value instanceof BVelocityDoc) ? (BVelocityDoc)value : null;
  
      // An unknown name gets 404 before the read check, which gets 403. Only then is the doc
      // rendered through the shared view.
      if (doc == null)
      { op.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND); }
      else if (!op.getUser().getPermissionsFor(doc).has(BPermissions.OPERATOR_READ))
      { op.getResponse().sendError(HttpServletResponse.SC_FORBIDDEN); }
      else
      { BVelocityDocView.INSTANCE.doGet(new BVelocityDocView.DocWebOp(op, doc)); }
    }
  } // doGet

  /**
   * regular expression to match query parameters in the view request 
   * (expression has group(1) being the query parameters section of the url)
   */
  private static final String viewQueryParamsRegExp = "view\\:[^?]*\\?(.*)$";

} // BVelocityServlet
