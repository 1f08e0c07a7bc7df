/*
 * Keeps a nesting depth that endSection lowers but never takes below zero, always returning zero.
 */
package app.lottie.composition;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DebugTimer {
  public static int depth = 0;

  public static float endSection(String section) {
    if (depth > 0) {
      depth--;
    }
    return 0;
  }
}
