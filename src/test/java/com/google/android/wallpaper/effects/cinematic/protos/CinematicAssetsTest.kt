/*
 * Checks that a CinematicAssets message survives a write to bytes and a parse back through
 * `parseFrom` on a stream. The message holds one textured mesh, and the mesh's texture is a small
 * RGBA image. After the round trip the test compares the mesh's layouts, vertex floats and
 * indices, and the image's bytes, format and size, field by field.
 */
package com.google.android.wallpaper.effects.cinematic.protos

import com.google.protobuf.ByteString
import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CinematicAssetsTest {

  @Test
  fun meshAndImageSurviveWriteAndParse() {
    // A 2x1 RGBA image: 8 bytes of pixels.
    val pixels = byteArrayOf(10, 20, 30, 40, 50, 60, 70, -1)
    val image =
      CinematicImage.newBuilder()
        .apply {
          setData(ByteString.copyFrom(pixels))
          setSize(ImageSize.newBuilder().apply { setWidth(2); setHeight(1) })
          setFormat(ImageFormat.UINT8)
        }
        .build() as CinematicImage
    // Three vertices of 5 floats each (x, y, z, u, v) and one triangle.
    val vertices = listOf(0f, 0f, -1f, 0f, 0f, 1f, 0f, -1.5f, 1f, 0f, 0f, 1f, -2f, 0f, 1f)
    // One triangle over the three vertices. The 15 floats divided by 5 per vertex gives exactly
    // indices 0 to 2.
    val indices = listOf(0, 1, 2)
    val mesh =
      TexturedMesh.newBuilder()
        .apply {
          setVerticesLayoutType(`TexturedMesh$VerticesLayoutType`.VERTICES_LAYOUT_POSITION3_UV2)
          addAllVertices(vertices)
          setIndicesLayoutType(`TexturedMesh$IndicesLayoutType`.INDICES_LAYOUT_TRIANGLES)
          addAllIndices(indices)
          setTexture(image)
        }
        .build() as TexturedMesh
    val assets =
      CinematicAssets.newBuilder()
        .apply {
          addTexturedMeshes(mesh)
          setImageContentType(ImageContentType.LANDSCAPE)
          // The wallpaper size is set to match the 2×1 texture.
          setWallpaperImageSize(ImageSize.newBuilder().apply { setWidth(2); setHeight(1) }.build() as ImageSize)
          setAssetsId(42)
        }
        .build() as CinematicAssets

    // Read back the way the wallpaper loads its assets file.
    val parsed = CinematicAssets.parseFrom(ByteArrayInputStream(assets.toByteArray()))

    assertEquals(42, parsed.assetsId)
    assertEquals(1, parsed.texturedMeshesList.size)
    val parsedMesh = parsed.getTexturedMeshes(0)
    assertEquals(`TexturedMesh$VerticesLayoutType`.VERTICES_LAYOUT_POSITION3_UV2, parsedMesh.verticesLayoutType)
    assertEquals(`TexturedMesh$IndicesLayoutType`.INDICES_LAYOUT_TRIANGLES, parsedMesh.indicesLayoutType)
    // The float lists are compared exactly, because protobuf stores each float's bits unchanged.
    assertEquals(vertices, parsedMesh.verticesList.toList())
    assertEquals(indices, parsedMesh.indicesList.toList())
    val parsedImage = parsedMesh.texture
    // The byte -1 (0xFF) must come back as -1, so signed bytes pass through the ByteString intact.
    assertArrayEquals(pixels, parsedImage.data.toByteArray())
    assertEquals(ImageFormat.UINT8, parsedImage.format)
    assertEquals(2, parsedImage.size.width)
    assertEquals(1, parsedImage.size.height)
  }
}
