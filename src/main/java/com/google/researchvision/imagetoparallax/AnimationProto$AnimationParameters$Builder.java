/*
 * Builder for the animation parameters message; it adds nothing of its own and inherits all
 * building behaviour from the protobuf lite builder base.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AnimationProto$AnimationParameters$Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * The default instance passed in is the prototype the base builder starts from.
     */
    public AnimationProto$AnimationParameters$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
