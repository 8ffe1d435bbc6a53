package com.google.android.apps.magicportrait.cinematic

/**
 * Lifecycle states of the engine, declared in the order they occur.
 */
enum class EngineState {
  UNINITIALIZED,
  CREATED,
  DESTROYED,
}
