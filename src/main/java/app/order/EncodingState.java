/*
 * Holds three unrelated groups of code. The first is shared marker constants for a completion
 * state machine, with unwrap to look through a WrapperNode. The second is one step of a codeword
 * encoder. The third is a set of form-field checks. encode reads the message and position from the
 * EncoderContext. It then appends one or two codewords and advances the position, or it writes a
 * latch codeword and records a new encoding mode in newEncoding. Each call consumes at most two
 * characters, so encoding a whole message takes repeated calls on the same context. The field
 * checks reject null through Checks and share no state with the encoder.
 */
package app.order;

import encoder.Encoder;
import encoder.EncoderContext;

import encoding.EncodingHelper;

import app.util.Checks;

import state.ChildNode;
import state.CompletedNode;
import state.WrapperNode;

import kotlinx.coroutines.internal.Symbol;

import views.ViewUtils;

public final class EncodingState implements Encoder {

    /**
     * Each Symbol is a distinct marker object carrying its name, so states can be told apart by
     * identity.
     */
    public static final Symbol COMPLETING_ALREADY_STATE = new Symbol("COMPLETING_ALREADY");

    public static final Symbol COMPLETING_WAITING_CHILDREN_STATE = new Symbol("COMPLETING_WAITING_CHILDREN");

    public static final Symbol COMPLETING_RETRY_STATE = new Symbol("COMPLETING_RETRY");

    public static final Symbol TOO_LATE_TO_CANCEL_STATE = new Symbol("TOO_LATE_TO_CANCEL");

    public static final Symbol SEALED_STATE = new Symbol("SEALED");

    /**
     * Two shared ChildNode instances, one built with false and one with true, so callers can reuse
     * them instead of allocating new ones.
     */
    public static final ChildNode FALSE_CHILD_NODE = new ChildNode(false);
    public static final ChildNode TRUE_CHILD_NODE = new ChildNode(true);

    // Returns the node held by a WrapperNode, or the state itself when there is none
    public static final Object unwrap(Object state) {
        // A state that is not a WrapperNode, including null, fails the instanceof test and is
        // returned unchanged.
        WrapperNode wrapperNode = (WrapperNode) (state instanceof WrapperNode ? state : null);
        if (wrapperNode != null) {
            CompletedNode node = wrapperNode.wrapped;
            if (node == null) return state;
            return node;
        }
        return state;
    }

    @Override
    public void encode(EncoderContext context) {

        // position is a working copy used only for counting; context.pos moves only when codewords
        // are emitted below.
        String source = context.msg;
        int position = context.pos;

        /*
            Count the digits that follow the current position. If there are two or more,
            encode a pair of them as one codeword.
         */
        int n = source.length();
        // Counting starts at the current position and stops at the first non-digit or at the end
        // of the message. For "12a" at position 0 the count is 2; only whether it reaches two
        // matters.
        int numberofDigits = 0;
        if (position < n) {
            char currentChar = source.charAt(position);
            while (EncodingHelper.isDigit(currentChar) && position < n) {
                numberofDigits++;
                position++;
                if (position < n) currentChar = source.charAt(position);
            }
        }

        if (numberofDigits >= 2) {
            // two or more digits
            int c0 = context.msg.charAt(context.pos);
            // Both characters exist because at least two digits were counted from context.pos.
            int c1 = context.msg.charAt(context.pos + 1);

            if (!EncodingHelper.isDigit((char) c0) || !EncodingHelper.isDigit((char) c1)) {
                throw new IllegalArgumentException("not digits: " + ((char) c0) + (char) c1);
            }
            // Subtracting 48, the code of '0', turns each digit character into a value from 0 to
            // 9.
            c0 = c0 - 48;
            c1 = c1 - 48;

            // The pair is packed as 130 + 10 × first + second, so "42" becomes 172 and any pair
            // falls in 130–229. Both digits are consumed.
            context.codewords.append((char) (130 + c0 * 10 + c1));
            context.pos += 2;
        } else {

            int c = context.getCurrentChar();
            // With fewer than two digits, lookAheadMode, called with current mode 0, decides
            // whether to stay in this mode or latch to another.
            int newMode = EncodingHelper.lookAheadMode(context.msg, context.pos, 0);
            switch (newMode) {
                case 0:
                    // ASCII, extended characters get an upper shift first
                    if (EncodingHelper.isExtendedAscii((char) c)) {
                        context.codewords.append('\u00eb');
                        c -= 128;
                        context.codewords.append((char) (c + 1));
                        context.pos++;
                    } else {
                        context.codewords.append((char) (c + 1));
                        context.pos++;
                    }
                    break;

                case 1:
                    // C40 - LATCH
                    context.codewords.append('\u00e6');
                    context.newEncoding = 1;
                    break;
                case 2:
                    // TEXT - LATCH
                    context.codewords.append('\u00ef');
                    context.newEncoding = 2;
                    break;
                case 3:
                    // X12 - LATCH
                    context.codewords.append('\u00ee');
                    context.newEncoding = 3;
                    break;
                case 4:
                    // EDIFACT - LATCH
                    context.codewords.append('\u00f0');
                    context.newEncoding = 4;
                    break;
                case 5:
                    // BASE 256 - LATCH
                    context.codewords.append('\u00e7');
                    context.newEncoding = 5;
                    break;
                default:
                    // Reached only when lookAheadMode returns something outside 0–5.
                    throw new IllegalStateException("Illegal mode: " + newMode);
            }
        }
    }

    /**
     * True when the email fails the format check (the callers stop on true); an empty string
     * gives false. Null fails the parameter check.
     */
    public boolean isInvalidEmail(String email) {
        Checks.checkNotNullParameter(email, "email");

        /*
            The value is blank, if its an empty string.
        */
        boolean isBlank = email.length() == 0;

        if (isBlank) return false;

        return ViewUtils.isInvalidEmail(email);
    }

    public boolean isFirstNameEmpty(String firstName) {
        Checks.checkNotNullParameter(firstName, "firstName");
        // Only length zero counts as empty; a value made only of spaces is not empty here.
        return firstName.length() == 0;
    }

    public boolean isLastNameEmpty(String lastName) {
        Checks.checkNotNullParameter(lastName, "lastName");
        return lastName.length() == 0;
    }

    public boolean isPhoneNumberEmpty(String phoneNumber) {
        Checks.checkNotNullParameter(phoneNumber, "phoneNumber");
        return phoneNumber.length() == 0;
    }
}
