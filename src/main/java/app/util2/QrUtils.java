/*
 * Static helpers: two loops that score runs and test for cells equal to 1 over byte grids, an
 * array copy, a reader drain, and a coroutine launcher. The run scorer follows the QR mask rule,
 * charging 3 for a run of five equal cells plus 1 per extra cell. The range checks clamp their
 * bounds instead of throwing.
 */
package app.util2;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class QrUtils {
   // Penalty for runs of five or more equal cells along every row (or column).
   public static int runLengthPenalty(yc.b_2 matrix, boolean horizontal) {
      int lineCount = horizontal ? matrix.c : matrix.b;
      int lineLength = horizontal ? matrix.b : matrix.c;
      byte[][] cells = matrix.a;
      int penalty = 0;
      for (int line = 0; line < lineCount; line++) {
         // With runLength 0 the first cell starts a fresh run, and the 0 is below 5, so nothing is
         // scored for it.
         byte previous = -1;
         int runLength = 0;
         for (int position = 0; position < lineLength; position++) {
            byte cell;
            if (horizontal) {
               cell = cells[line][position];
            } else {
               cell = cells[position][line];
            }
            if (cell == previous) {
               runLength++;
            } else {
               // A run is scored only when a different cell ends it; a run of 7 adds 7 - 5 + 3 =
               // 5, a run of 5 adds 3.
               if (runLength >= 5) {
                  runLength -= 5;
                  penalty += runLength + 3;
               }
               previous = cell;
               runLength = 1;
            }
         }
         // A run that reaches the end of the line has no different cell after it, so it is scored
         // here instead.
         if (runLength >= 5) {
            runLength -= 5;
            penalty = runLength + 3 + penalty;
         }
      }
      return penalty;
   }

   public static boolean isRangeClear(byte[] row, int from, int to) {
      // Bounds are clamped and the range is half-open, so for a row of 10, from -3 and to 4 checks
      // indices 0 to 3; an empty or inverted range returns true.
      int index = Math.max(from, 0);
      int end = Math.min(to, row.length);
      for (; index < end; index++) {
         if (row[index] == 1) {
            return false;
         }
      }
      return true;
   }

   public static boolean isColumnRangeClear(byte[][] matrix, int column, int from, int to) {
      int index = Math.max(from, 0);
      // Only the row bounds are clamped; a column outside a row throws
      // ArrayIndexOutOfBoundsException.
      int end = Math.min(to, matrix.length);
      for (; index < end; index++) {
         if (matrix[index][column] == 1) {
            return false;
         }
      }
      return true;
   }

   public static final float[] copyOf(float[] matrix) {
      try {
         Intrinsics.checkNotNullParameter(matrix, "matrix");
         float[] copy = matrix.clone();
         return copy;
      } catch (Throwable throwable) {
         throw throwable;
      }
   }

   public static final String readText(Reader reader) throws IOException {
      StringWriter writer = new StringWriter();
      // Reads 8192 chars at a time until read returns -1; the reader is left open for the caller.
      char[] buffer = new char[8192];

      int read;
      for(read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
         writer.write(buffer, 0, read);
      }

      String text = writer.toString();
      Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
      return text;
   }

   // Starts the block; if starting fails, the completion is resumed with the failure.
   public static void launchCancellable(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask) {
      try {
         // Creates the coroutine without a dispatcher, wraps it with its context's interceptor,
         // then resumes it with Unit, passing onCancellation through.
         kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE, onCancellation);
      } catch (Throwable error) {
         completion.resumeWith(kotlin.ResultKt.createFailure(error));
      }

   }
}
