/*
 * Builds the haptic feedback player from an injected vibrator, or returns an empty player when
 * that vibrator is null. It first asks the vibrator which of the required primitives it supports.
 * It then marks each token whose haptic composition uses an unsupported primitive, so that the
 * player plays a fallback for that token. The resulting fallback map goes into the player together
 * with the repository, the vibrator, a single-thread executor and a 50-entry history logger.
 */
package com.google.android.apps.magicportrait.di;

import android.os.Vibrator;
import android.util.Log;

import com.google.android.msdl.data.model.HapticComposition;
import com.google.android.msdl.data.model.HapticCompositionPrimitive;
import com.google.android.msdl.data.model.HapticToken;
import com.google.android.msdl.data.model.MSDLToken;
import com.google.android.msdl.data.repository.MSDLRepositoryImpl;
import com.google.android.msdl.data.repository.MSDLRepositoryImpl$Companion$HAPTIC_DATA$1;
import com.google.android.msdl.domain.EmptyMSDLPlayer;
import com.google.android.msdl.domain.MSDLPlayerImpl;
import com.google.android.msdl.logging.MSDLEvent;
import com.google.android.msdl.logging.MSDLHistoryLoggerImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class DependencyProvider_Companion_MsdlPlayerFactory implements Provider {
  /**
   * Scoped provider of the device vibrator; a null value from it selects the empty player.
   */
  public DoubleCheck vibratorProvider;

  @Override
  public final Object get() {
    Vibrator vibrator = (Vibrator) vibratorProvider.get();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    if (vibrator == null) {
      Log.w("MSDLPlayer", "A null vibrator was used to create a MSDLPlayer. An empty player was created");
      return new EmptyMSDLPlayer();
    }
    MSDLRepositoryImpl repository = new MSDLRepositoryImpl();

    // Which of the required haptic primitives this vibrator supports.
    Iterable primitives = MSDLPlayerImpl.REQUIRED_PRIMITIVES;
    // Presizes the map: a Collection reports its own size, and any other iterable is assumed to
    // hold 10. mapCapacity then allows for the load factor, so 5 primitives give 7, which is
    // raised to the floor of 16.
    int primitivesCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(primitives, 10));
    Map supportedPrimitives = new LinkedHashMap<>(primitivesCapacity < 16 ? 16 : primitivesCapacity);
    for (Object primitive : primitives) {
      // Each query asks about one primitive, so only the first entry of the answer is read. An
      // empty answer throws, as first() on an empty array does.
      boolean[] supported = vibrator.arePrimitivesSupported(new int[] {((Number) primitive).intValue()});
      if (supported.length == 0) {
        throw new NoSuchElementException("Array is empty.");
      }
      supportedPrimitives.put(primitive, supported[0]);
    }

    // A token needs the fallback when its composition uses an unsupported primitive.
    AbstractList tokens = MSDLToken.$ENTRIES;
    int tokensCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(tokens, 10));
    Map useHapticFallback = new LinkedHashMap<>(tokensCapacity < 16 ? 16 : tokensCapacity);
    // Keys follow the order of the token entries, because LinkedHashMap keeps insertion order.
    for (Object token : tokens) {
      HapticToken hapticToken = ((MSDLToken) token).hapticToken;
      MSDLRepositoryImpl$Companion$HAPTIC_DATA$1 hapticData = (MSDLRepositoryImpl$Companion$HAPTIC_DATA$1) MSDLRepositoryImpl.HAPTIC_DATA.get(hapticToken);
      // A token with no haptic data or no composition keeps useFallback false.
      HapticComposition composition = hapticData != null ? hapticData.get() : null;
      boolean useFallback = false;
      if (composition != null) {
        for (Object compositionPrimitive : composition.primitives) {
          // A primitive missing from the support map, meaning it is not among the required ones,
          // counts as unsupported.
          Boolean isSupported = (Boolean) supportedPrimitives.get((int) ((HapticCompositionPrimitive) compositionPrimitive).primitiveId);
          if (isSupported == null || !isSupported) {
            useFallback = true;
            break;
          }
        }
      }
      useHapticFallback.put(token, useFallback);
    }

    MSDLPlayerImpl player = new MSDLPlayerImpl();
    player.repository = repository;
    player.vibrator = vibrator;
    player.executor = executor;
    player.useHapticFallbackForToken = useHapticFallback;
    MSDLHistoryLoggerImpl historyLogger = new MSDLHistoryLoggerImpl();
    // Both values are 50, so the size bound equals the length of the history array.
    historyLogger.maxHistorySize = 50;
    historyLogger.history = new MSDLEvent[50];
    player.historyLogger = historyLogger;
    return player;
  }
}
