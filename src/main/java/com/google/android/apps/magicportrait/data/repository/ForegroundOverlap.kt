package com.google.android.apps.magicportrait.data.repository

/** How much of the shape the foreground overlaps, as ForegroundPositionModel.foregroundOverlap. */
typealias ForegroundOverlap = Float
