// Stand-in for the host framework: an exception whose text comes from a lexicon.
package javax.baja.sys;

import javax.baja.util.Lexicon;

public class LocalizableException
  extends BajaRuntimeException
{
  public LocalizableException(Lexicon lex, String key) { super(lex.get(key)); }
}
