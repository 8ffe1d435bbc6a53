/*
 * Adapter that hands protobuf's number-to-enum lookup to TransitionType.forNumber, so any number
 * other than 1 or 2 yields null.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal;

class TransitionType$1 implements Internal.EnumLiteMap {
    public TransitionType$1() {
    }

    @Override // com.google.protobuf.Internal.EnumLiteMap
    public Internal.EnumLite findValueByNumber(int number) {
        return TransitionType.forNumber(number);
    }
}
