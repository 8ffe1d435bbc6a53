/*
 * Formats a message by replacing each "%s", in order, with the string form of the next argument,
 * and never fails because of a mismatched template or a throwing toString. Arguments are first
 * converted to strings in place and then spliced into the template. Placeholders beyond the
 * arguments stay as literal "%s", and leftover arguments are listed at the end.
 */
package com.google.common.base;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Strings {
    public static String lenientFormat(String str, Object... objArr) {
        int indexOf;
        // String.valueOf turns a null template into the text "null" instead of throwing.
        str = String.valueOf(str);
        int i = 0;
        int i2 = 0;
        int length;
        while (true) {
            length = objArr.length;
            if (i2 >= length) {
                break;
            }
            Object obj = objArr[i2];
            CharSequence concat;
            if (obj == null) {
                concat = "null";
            } else {
                try {
                    concat = obj.toString();
                } catch (Exception e) {
                    String concat2 = obj.getClass().getName();
                    int identityHashCode = System.identityHashCode(obj);
                    StringBuilder stringBuilder = new StringBuilder(concat2);
                    stringBuilder.append('@');
                    stringBuilder.append(Integer.toHexString(identityHashCode));
                    concat2 = stringBuilder.toString();
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(concat2), e);
                    StringBuilder stringBuilder2 = new StringBuilder("<");
                    stringBuilder2.append(concat2);
                    stringBuilder2.append(" threw ");
                    stringBuilder2.append(e.getClass().getName());
                    stringBuilder2.append(">");
                    concat = stringBuilder2.toString();
                }
            }
            // Each converted string is written back into the caller's array, so an array passed
            // directly as the varargs argument is modified.
            objArr[i2] = concat;
            i2++;
        }
        // The capacity guesses 16 characters per argument plus the template length; for example, 2
        // arguments and a 10-character template give 42.
        StringBuilder stringBuilder3 = new StringBuilder((length << 4) + str.length());
        int start = 0;
        // The loop stops when either the arguments or the placeholders run out, and the rest of
        // the template is then copied as-is. For example, "a%sb%s" with the single argument "X"
        // gives "aXb%s".
        while (i < length && (indexOf = str.indexOf("%s", start)) != -1) {
            stringBuilder3.append(str, start, indexOf);
            int i3 = i + 1;
            stringBuilder3.append(objArr[i]);
            i = i3;
            start = indexOf + 2;
        }
        stringBuilder3.append(str, start, str.length());
        // Arguments without a matching placeholder are appended in brackets.
        if (i < length) {
            stringBuilder3.append(" [");
            // For example, template "x" with arguments 1 and 2 has no placeholders and yields "x
            // [1, 2]".
            i2 = i + 1;
            stringBuilder3.append(objArr[i]);
            while (i2 < length) {
                stringBuilder3.append(", ");
                stringBuilder3.append(objArr[i2]);
                i2++;
            }
            stringBuilder3.append(']');
        }
        return stringBuilder3.toString();
    }
}
