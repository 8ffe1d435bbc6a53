/*
 * When the constructor byte is 0, renders an object as "ClassName{name=value, ...}" by walking a
 * singly linked chain of holder nodes. Any other byte falls back to Object.toString. Each node
 * reuses the same fields in a different role: holderHead is the next link, className is the
 * entry's name (null for an unnamed value), and holderTail is the value.
 */
package com.google.common.base;

import java.util.Arrays;

public final class MoreObjects$ToStringHelper {
    public final byte $r8$classId;
    public MoreObjects$ToStringHelper holderHead;
    public String className;
    public Object holderTail;

    public MoreObjects$ToStringHelper(byte b) {
        $r8$classId = b;
    }

    @Override
    public final String toString() {
        String stringBuilder;
        switch ($r8$classId) {
            case 0:
                // 32 is only an initial capacity hint; the builder grows as needed.
                StringBuilder stringBuilder2 = new StringBuilder(32);
                stringBuilder2.append(this.className);
                stringBuilder2.append('{');
                // The separator starts empty and becomes ", " after the first entry, so no leading
                // comma appears. For example, entries a=1 and b=2 give "X{a=1, b=2}".
                CharSequence charSequence = "";
                // The first holder is an empty head; values start at the one after it.
                MoreObjects$ToStringHelper toStringHelper = this.holderHead.holderHead;
                while (toStringHelper != null) {
                    Object obj = toStringHelper.holderTail;
                    stringBuilder2.append(charSequence);
                    charSequence = ", ";
                    String str = toStringHelper.className;
                    // An entry with a null name prints its value alone, so an unnamed 5 renders as
                    // "X{5}".
                    if (str != null) {
                        stringBuilder2.append(str);
                        stringBuilder2.append('=');
                    }
                    if (obj == null || !obj.getClass().isArray()) {
                        stringBuilder2.append(obj);
                    } else {
                        // Wrapping the array in a one-element Object[] lets deepToString handle
                        // primitive and nested arrays alike. Copying from index 1 to length-1 then
                        // strips the outer brackets, so int[]{1,2} prints "[1, 2]" rather than
                        // "[[1, 2]]".
                        String deepToString = Arrays.deepToString(new Object[]{obj});
                        stringBuilder2.append(deepToString, 1, deepToString.length() - 1);
                    }
                    toStringHelper = toStringHelper.holderHead;
                }
                stringBuilder2.append('}');
                stringBuilder = stringBuilder2.toString();
                break;
            default:
                stringBuilder = super.toString();
                break;
        }
        return stringBuilder;
    }
}
