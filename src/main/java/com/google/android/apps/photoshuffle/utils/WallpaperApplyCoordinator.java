/*
 * Tracks coroutine jobs by string key in a map safe for concurrent access.
 */
package com.google.android.apps.photoshuffle.utils;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.Job;

public final class WallpaperApplyCoordinator {
    public ConcurrentHashMap<String, Job> fullJobs;
}
