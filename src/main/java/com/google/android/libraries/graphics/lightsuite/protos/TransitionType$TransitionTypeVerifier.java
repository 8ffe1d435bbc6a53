/*
 * Range check that TransitionSpec's message info pairs with type_: a number counts as valid only
 * when TransitionType.forNumber maps it to a constant, that is 1 or 2.
 */
package com.google.android.libraries.graphics.lightsuite.protos;

import com.google.protobuf.Internal;

final class TransitionType$TransitionTypeVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new TransitionType$TransitionTypeVerifier();

    private TransitionType$TransitionTypeVerifier() {
    }

    @Override // com.google.protobuf.Internal.EnumVerifier
    public boolean isInRange(int number) {
        return TransitionType.forNumber(number) != null;
    }
}
