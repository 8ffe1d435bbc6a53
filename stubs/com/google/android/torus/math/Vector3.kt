// Stand-in for the torus wallpaper framework's Vector3 (not served by any registry): a 3D float vector.
package com.google.android.torus.math

data class Vector3(val x: Float, val y: Float, val z: Float) {
  operator fun plus(other: Vector3) = Vector3(x + other.x, y + other.y, z + other.z)

  operator fun minus(other: Vector3) = Vector3(x - other.x, y - other.y, z - other.z)

  operator fun times(scale: Float) = Vector3(x * scale, y * scale, z * scale)
}
