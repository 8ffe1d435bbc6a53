package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.FlowCollector

/** Emits a null object. */
suspend fun emitNull(collector: FlowCollector<Any?>) {
  // Emits exactly one value, so the collector must accept null.
  collector.emit(null)
}
