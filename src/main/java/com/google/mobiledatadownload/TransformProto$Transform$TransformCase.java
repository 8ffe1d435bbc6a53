/*
 * Gives each kind of transform a message can hold a number, 1 to 5, with TRANSFORM_NOT_SET as 0.
 */
package com.google.mobiledatadownload;

public enum TransformProto$Transform$TransformCase {
    COMPRESS(1),
    ENCRYPT(2),
    INTEGRITY(3),
    ZIP(4),
    CUSTOM(5),
    TRANSFORM_NOT_SET(0);

    public final int value;

    TransformProto$Transform$TransformCase(int value) {
        this.value = value;
    }
}
