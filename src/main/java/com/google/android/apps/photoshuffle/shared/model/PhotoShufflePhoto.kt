/*
 * Mutable photo holder with two lateinit strings; both must be set before equals, hashCode or
 * toString runs.
 */
package com.google.android.apps.photoshuffle.shared.model

class PhotoShufflePhoto() {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, and that includes
     * the reads inside hashCode and equals.
     */
    lateinit var photoId: String

    lateinit var imageUri: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoShufflePhoto) return false
        if (photoId != other.photoId) return false
        if (imageUri != other.imageUri) return false
        return true
    }

    override fun hashCode(): Int {
        var result = photoId.hashCode()
        result = 31 * result + imageUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhotoShufflePhoto(photoId=$photoId, imageUri=$imageUri)"
    }
}
