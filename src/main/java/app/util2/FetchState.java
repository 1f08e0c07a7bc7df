package app.util2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each nested state is a stateless singleton reached through INSTANCE, so reference comparison or
 * type checks tell states apart.
 */
public abstract class FetchState extends QrUtils {
   public FetchState(DefaultConstructorMarker marker) {
   }

   /**
    * The public constructors mean a new instance can be made, and such an instance is not the same
    * reference as INSTANCE.
    */
   public static final class Aborted extends FetchState {
      public static final Aborted INSTANCE = new Aborted();

      public Aborted() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Cancelled extends FetchState {
      public static final Cancelled INSTANCE = new Cancelled();

      public Cancelled() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Empty extends FetchState {
      public static final Empty INSTANCE = new Empty();

      public Empty() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Failed extends FetchState {
      public static final Failed INSTANCE = new Failed();

      public Failed() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Halted extends FetchState {
      public static final Halted INSTANCE = new Halted();

      public Halted() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Idle extends FetchState {
      public static final Idle INSTANCE = new Idle();

      public Idle() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Invalid extends FetchState {
      public static final Invalid INSTANCE = new Invalid();

      public Invalid() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Joined extends FetchState {
      public static final Joined INSTANCE = new Joined();

      public Joined() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Killed extends FetchState {
      public static final Killed INSTANCE = new Killed();

      public Killed() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Loading extends FetchState {
      public static final Loading INSTANCE = new Loading();

      public Loading() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Locked extends FetchState {
      public static final Locked INSTANCE = new Locked();

      public Locked() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class NoNetwork extends FetchState {
      public static final NoNetwork INSTANCE = new NoNetwork();

      public NoNetwork() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Offline extends FetchState {
      public static final Offline INSTANCE = new Offline();

      public Offline() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Paused extends FetchState {
      public static final Paused INSTANCE = new Paused();

      public Paused() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Pending extends FetchState {
      public static final Pending INSTANCE = new Pending();

      public Pending() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Refreshing extends FetchState {
      public static final Refreshing INSTANCE = new Refreshing();

      public Refreshing() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Refused extends FetchState {
      public static final Refused INSTANCE = new Refused();

      public Refused() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Retrying extends FetchState {
      public static final Retrying INSTANCE = new Retrying();

      public Retrying() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Timeout extends FetchState {
      public static final Timeout INSTANCE = new Timeout();

      public Timeout() {
         super((DefaultConstructorMarker)null);
      }
   }
}
