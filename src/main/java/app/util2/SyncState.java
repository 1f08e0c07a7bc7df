package app.util2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Sync states follow the same singleton pattern as FetchState; the code sets no transitions
 * between them.
 */
public abstract class SyncState extends QrUtils {
   public SyncState(DefaultConstructorMarker marker) {
   }

   public static final class Conflict extends SyncState {
      public static final Conflict INSTANCE = new Conflict();

      public Conflict() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Deferred extends SyncState {
      public static final Deferred INSTANCE = new Deferred();

      public Deferred() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Merged extends SyncState {
      public static final Merged INSTANCE = new Merged();

      public Merged() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Started extends SyncState {
      public static final Started INSTANCE = new Started();

      public Started() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Stopped extends SyncState {
      public static final Stopped INSTANCE = new Stopped();

      public Stopped() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Synced extends SyncState {
      public static final Synced INSTANCE = new Synced();

      public Synced() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Syncing extends SyncState {
      public static final Syncing INSTANCE = new Syncing();

      public Syncing() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Waiting extends SyncState {
      public static final Waiting INSTANCE = new Waiting();

      public Waiting() {
         super((DefaultConstructorMarker)null);
      }
   }
}
