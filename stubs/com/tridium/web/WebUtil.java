// Stand-in for the host framework: web helpers.
package com.tridium.web;

import javax.servlet.http.HttpServletRequest;

public final class WebUtil
{
  /** The absolute URL of location on the request's host. */
  public static String getRedirect(HttpServletRequest request, String location)
  {
    return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + location;
  }
}
