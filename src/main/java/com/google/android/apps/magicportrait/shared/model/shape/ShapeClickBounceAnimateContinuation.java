/*
 * Holds the suspended state of Shape.clickBounceAnimate between resumptions: the resumed value is
 * stored in result, and invokeSuspend re-enters clickBounceAnimate with this same object.
 */
package com.google.android.apps.magicportrait.shared.model.shape;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class ShapeClickBounceAnimateContinuation extends ContinuationImpl {
    Object l0;
    int label;
    Object result;
    final Shape shape;

    public ShapeClickBounceAnimateContinuation(Shape shape, ContinuationImpl impl) {
        super(impl);
        this.shape = shape;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the state machine as being resumed
        this.label = label | Integer.MIN_VALUE;
        // Passing this instance back lets clickBounceAnimate read the stored result and label.
        return shape.clickBounceAnimate(this);
    }
}
