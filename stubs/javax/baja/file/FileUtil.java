// Stand-in for the host framework: file helpers.
package javax.baja.file;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtil
{
  public static String readString(BIFile file) throws Exception
  {
    try (InputStream in = file.getInputStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
