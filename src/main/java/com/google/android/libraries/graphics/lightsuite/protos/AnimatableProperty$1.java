/*
 * Protobuf enum map that turns a wire number into an AnimatableProperty through
 * AnimatableProperty.forNumber.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;

class AnimatableProperty$1 implements Internal.EnumLiteMap {
    public AnimatableProperty findValueByNumber(int number) {
        return AnimatableProperty.forNumber(number);
    }
}
