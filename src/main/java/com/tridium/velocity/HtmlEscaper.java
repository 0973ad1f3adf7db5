/*
 * Replaces each of six HTML-special characters in a string with its entity. Each instance compiles
 * a character-class pattern and owns its matcher. A shared static table maps each matched
 * character to its replacement, and the substitution callback looks each match up there.
 */
package com.tridium.velocity;

import java.util.HashMap;
import java.util.Map;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Substitution;
import org.apache.oro.text.regex.Util;

/**
 * HtmlEscaper provides methods for converting unsafe html strings
 * to safe html strings.
 *
 */
public class HtmlEscaper 
{   
    public String escapeHtml(String s) 
    {
      // A null input returns null rather than a string.
      if (s == null)
        return null;
      // SUBSTITUTE_ALL replaces every match, so "Tom's" becomes "Tom&#39;s"; text with no special
      // characters comes back unchanged.
      return Util.substitute(matcher, htmlSpecialChars, htmlSub, s, Util.SUBSTITUTE_ALL);
    }
    
    public HtmlEscaper()
    {
      init();
    }
    
    /**
     * An anonymous HashMap subclass whose instance initializer fills the table, so it is complete
     * before any escaper exists. Its keys must stay in step with the pattern's character class.
     */
    private static final Map HTML_CHAR_MAP = new HashMap()
    {{
     init(); 
    }
    private final void init()
    {
      put("&","&amp;");
      put("<","&lt;");
      put(">","&gt;");
      put("\"","&quot;");
      put("\'","&#39;");
      put("/","&#x2F;");
      
    }
    };
    
    /**
     * These are held per instance rather than shared statically.
     */
    private PatternMatcher matcher;
    private Pattern htmlSpecialChars;
    private Substitution htmlSub;
    
    private static final Pattern compilePattern(String s)
    {
      Perl5Compiler c = new Perl5Compiler();
      try
      {
       return c.compile(s); 
      } catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    
    private final void init()
    {
      // Matches exactly the six characters keyed in HTML_CHAR_MAP; for example, "a<b/c" becomes
      // "a&lt;b&#x2F;c".
      htmlSpecialChars = compilePattern("[&<>\"'\\/]");
      htmlSub = new HtmlSpecialCharSubstitution();
      matcher = new Perl5Matcher();
    }
    
    
    
    private static class HtmlSpecialCharSubstitution implements Substitution
    {
      public void appendSubstitution(StringBuffer sourceBuffer, MatchResult match, int substitutionCount, PatternMatcherInput originalInput, PatternMatcher matcher, Pattern pattern)
      {
        // The pattern matches exactly one character, so the match text is itself the map key.
        String s = match.toString();
        String sub = (String)HTML_CHAR_MAP.get(s);
        sourceBuffer.append(sub);
      }
    }
}
