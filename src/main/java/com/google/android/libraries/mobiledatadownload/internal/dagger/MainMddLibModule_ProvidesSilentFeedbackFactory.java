/*
 * Returns the module's silent feedback callback when the Optional is present, and otherwise a new
 * default MainMddLibModule$$ExternalSyntheticLambda0 instance on each get. A null Optional field
 * throws NullPointerException at the isPresent call.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.common.base.Optional;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvidesSilentFeedbackFactory implements Provider {
    public MainMddLibModule module;

    public final Object get() {
        Optional silentFeedbackOptional = this.module.silentFeedbackOptional;
        MainMddLibModule$$ExternalSyntheticLambda0 silentFeedback = silentFeedbackOptional.isPresent() ? (MainMddLibModule$$ExternalSyntheticLambda0) silentFeedbackOptional.get() : new MainMddLibModule$$ExternalSyntheticLambda0();
        silentFeedback.getClass();
        return silentFeedback;
    }
}
