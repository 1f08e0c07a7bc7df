package app.util2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base for the singleton states Accepted and Rejected; each subtype has one shared INSTANCE.
 */
public abstract class ResultState extends QrUtils {
   public ResultState(DefaultConstructorMarker marker) {
   }

   public static final class Accepted extends ResultState {
      public static final Accepted INSTANCE = new Accepted();

      public Accepted() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Rejected extends ResultState {
      public static final Rejected INSTANCE = new Rejected();

      public Rejected() {
         super((DefaultConstructorMarker)null);
      }
   }
}
