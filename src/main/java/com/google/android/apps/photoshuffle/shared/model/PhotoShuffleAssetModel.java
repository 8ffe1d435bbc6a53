/*
 * Immutable description of a shuffling photo wallpaper: a shuffle id, a rotation interval, album
 * and people-and-pets id lists, an optional selected effect and thumbnail URIs. It serves the
 * wallpaper asset interface: the effect type is fixed to PHOTO_SHUFFLE, the description id is the
 * shuffle id, and the asset id, clock size and bitmap colors have no values of their own. Equality
 * and hashing cover the six constructor arguments only, since the two other fields derive from
 * them.
 */
package com.google.android.apps.photoshuffle.shared.model;

import android.app.WallpaperColors;
import android.os.PersistableBundle;

import com.google.android.apps.magicportrait.MagicPortraitSettings;
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel;
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;

import java.util.List;

/**
 * Data model for a photoShuffle wallpaper.
 */
public final class PhotoShuffleAssetModel implements WallpaperAssetsModel {
	public final String shuffleId;
	public final RotationInterval rotationInterval;
	public final List albumIds;
	public final List peopleAndPetsIds;
	public final WallpaperEffectType selectedEffectType;
	public final List thumbnailUri;
	public final String descriptionId;
	public final WallpaperEffectType wallpaperEffectType;

	/**
	 * The rotation interval and the three lists fail fast with NullPointerException when null;
	 * shuffleId and selectedEffectType are stored without a check.
	 */
	public PhotoShuffleAssetModel(String shuffleId, RotationInterval rotationInterval, List albumIds,
								  List peopleAndPetsIds, WallpaperEffectType selectedEffectType,
								  List thumbnailUri) {
		rotationInterval.getClass();
		albumIds.getClass();
		peopleAndPetsIds.getClass();
		thumbnailUri.getClass();
		this.shuffleId = shuffleId;
		this.rotationInterval = rotationInterval;
		this.albumIds = albumIds;
		this.peopleAndPetsIds = peopleAndPetsIds;
		this.selectedEffectType = selectedEffectType;
		this.thumbnailUri = thumbnailUri;
		this.wallpaperEffectType = WallpaperEffectType.PHOTO_SHUFFLE;
		this.descriptionId = shuffleId;
	}

	public int getAssetId() {
		return 0;
	}

	/**
	 * Callers of the interface must handle null here and from getBitmapColors.
	 */
	public MagicPortraitSettings.ClockSizeSetting clockSizePreference() {
		return null;
	}

	public WallpaperColors getBitmapColors() {
		return null;
	}

	/**
	 * A new empty bundle is built on every call, so callers may modify it without affecting later
	 * results.
	 */
	public PersistableBundle getDescriptionBundle() {
		return new PersistableBundle(0);
	}

	public String getDescriptionId() {
		return this.descriptionId;
	}

	public String getEffectName() {
		return "PHOTO_SHUFFLE";
	}

	public WallpaperEffectType getWallpaperEffectType() {
		return this.wallpaperEffectType;
	}

	public boolean equals(Object obj) {
		boolean z;
		if (this != obj) {
			z = false;
			if (obj instanceof PhotoShuffleAssetModel) {
				PhotoShuffleAssetModel photoShuffleAssetModel = (PhotoShuffleAssetModel) obj;
				// The interval and selected effect are compared by reference; the lists compare
				// element by element in order, so the same ids in another order are unequal.
				return this.shuffleId.equals(photoShuffleAssetModel.shuffleId)
						&& this.rotationInterval == photoShuffleAssetModel.rotationInterval
						&& this.albumIds.equals(photoShuffleAssetModel.albumIds)
						&& this.peopleAndPetsIds.equals(photoShuffleAssetModel.peopleAndPetsIds)
						&& this.selectedEffectType == photoShuffleAssetModel.selectedEffectType
						&& this.thumbnailUri.equals(photoShuffleAssetModel.thumbnailUri);
			}
			return false;
		}
		z = true;
		return z;
	}

	public int hashCode() {
		// Folds the fields in constructor order, multiplying the running value by 31 before each
		// next field; a null selected effect contributes 0, so its absence is still hashable.
		int hashCode = (this.albumIds.hashCode() + ((this.rotationInterval.hashCode()
				+ (this.shuffleId.hashCode() * 31)) * 31)) * 31;
		WallpaperEffectType wallpaperEffectType = this.selectedEffectType;
		return this.thumbnailUri.hashCode()
				+ (((this.peopleAndPetsIds.hashCode() + hashCode) * 31)
				+ (wallpaperEffectType == null ? 0 : wallpaperEffectType.hashCode())) * 31;
	}

	public String toString() {
		String str = this.shuffleId;
		RotationInterval rotationInterval = this.rotationInterval;
		List list = this.albumIds;
		List list2 = this.peopleAndPetsIds;
		WallpaperEffectType wallpaperEffectType = this.selectedEffectType;
		List list3 = this.thumbnailUri;
		StringBuilder sb = new StringBuilder();
		sb.append("PhotoShuffleAssetModel(shuffleId=");
		sb.append(str);
		sb.append(", rotationInterval=");
		sb.append(rotationInterval);
		sb.append(", albumIds=");
		sb.append(list);
		sb.append(", peopleAndPetsIds=");
		sb.append(list2);
		sb.append(", selectedEffectType=");
		sb.append(wallpaperEffectType);
		sb.append(", thumbnailUri=");
		sb.append(list3);
		sb.append(")");
		return sb.toString();
	}
}
