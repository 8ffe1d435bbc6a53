/*
 * Exposes the repository's right-to-left, keyguard-state and theme-style flows, wrapping the first
 * two as read-only state flows and passing the theme flow through unchanged.
 */
package com.google.android.apps.magicportrait.domain.interactor;

import com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;

/** Interactor which uses data from the MagicPortraitRepository. */
public final class MagicPortraitInteractor {

  public final MagicPortraitRepository repository;

  public final ReadonlyStateFlow<Boolean> isRtl;
  public final ReadonlyStateFlow keyguardState;

  public final Flow themeStyle;

  public MagicPortraitInteractor(MagicPortraitRepository repository) {
    this.repository = repository;
    // asStateFlow gives a read-only view, so callers read the current value but cannot emit into
    // it.
    this.isRtl = FlowKt.asStateFlow(repository.isRtl);
    this.keyguardState = FlowKt.asStateFlow(repository.keyguardState);
    this.themeStyle = repository.themeStyle;
  }
}
