/*
 * Turns a protobuf textured mesh into a FilamentTexturedGeometry by uploading its interleaved
 * vertex floats and integer indices to Filament GPU buffers. fromTexturedMesh first checks the
 * vertex layout. It then derives vertex attributes and an axis-aligned bounding box from the
 * positions, and picks the primitive type from the index layout. Only after that does it build the
 * vertex and index buffers on the given engine. The resulting Geometry is stored on a new object
 * along with the caller's texture, sampler and duplicate-texture flag. Any layout outside the
 * single supported switch case throws before any buffer is created.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.Texture;
import com.google.android.filament.TextureSampler;
import com.google.android.filament.VertexBuffer;
import com.google.android.torus.filament.geometry.Geometry;
import com.google.android.torus.filament.geometry.VertexAttributeInfo;
import com.google.android.torus.filament.geometry.VertexAttributes;
import com.google.android.torus.math.Vector3;
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh;

import java.lang.invoke.VarHandle;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/** Builds {@link FilamentTexturedGeometry} objects from textured meshes. */
public abstract class FilamentTexturedGeometry$Companion {
  public static FilamentTexturedGeometry fromTexturedMesh(
      TexturedMesh mesh,
      Engine engine,
      Texture texture,
      TextureSampler textureSampler,
      boolean isDuplicateTexture) {

    // Rejects every vertex layout except the one mapped to case 1 before any other work; the later
    // switches on the same value repeat this check.
    switch (FilamentTexturedGeometry$Companion$WhenMappings.$EnumSwitchMapping$0[
        mesh.getVerticesLayoutType().ordinal()]) {
      case 1:
        break;
      default:
        throw new RuntimeException("Vertices layout is undefined.");
    }
    // Vertices are stored like so:
    // 3xposition, 2xuv = 5
    int verticesLength = mesh.getVerticesCount() / 5;

    // Prepare vertex attributes according to the layout.
    final VertexAttributes vertexAttributes;
    switch (FilamentTexturedGeometry$Companion$WhenMappings.$EnumSwitchMapping$0[
        mesh.getVerticesLayoutType().ordinal()]) {
      case 1:
        // The mask 4 leaves the third argument at its default value.
        vertexAttributes =
            new VertexAttributes(
                new VertexAttributeInfo(
                    VertexBuffer.VertexAttribute.POSITION, VertexBuffer.AttributeType.FLOAT3, false, 4, null),
                new VertexAttributeInfo(
                    VertexBuffer.VertexAttribute.UV0, VertexBuffer.AttributeType.FLOAT2, false, 4, null));
        break;
      default:
        throw new IllegalStateException("We cannot extract attributes: unknown vertex layout.");
    }

    final Box boundingBox;
    // These hold the running maximum and minimum for each axis; their zero starts are replaced
    // with infinities before the scan.
    Float[] extremes = new Float[] {0f, 0f, 0f};
    Float[] minXyz = new Float[] {0f, 0f, 0f};
    switch (FilamentTexturedGeometry$Companion$WhenMappings.$EnumSwitchMapping$0[
        mesh.getVerticesLayoutType().ordinal()]) {
      case 1:
        extremes[0] = Float.NEGATIVE_INFINITY;
        extremes[1] = Float.NEGATIVE_INFINITY;
        extremes[2] = Float.NEGATIVE_INFINITY;
        minXyz[0] = Float.POSITIVE_INFINITY;
        minXyz[1] = Float.POSITIVE_INFINITY;
        minXyz[2] = Float.POSITIVE_INFINITY;
        Float[] vertex;
        vertex = new Float[] {0f, 0f, 0f};
        // Reads only the first three floats of each five-float vertex, so UVs never affect the
        // box. Because verticesLength uses integer division, a float count that is not a multiple
        // of five leaves the trailing floats out of this scan.
        for (int i = 0; i < verticesLength; i++) {
          vertex[0] = mesh.getVertices(i * 5);
          vertex[1] = mesh.getVertices(i * 5 + 1);
          vertex[2] = mesh.getVertices(i * 5 + 2);
          extremes[0] = Math.max(extremes[0], vertex[0]);
          extremes[1] = Math.max(extremes[1], vertex[1]);
          extremes[2] = Math.max(extremes[2], vertex[2]);
          minXyz[0] = Math.min(minXyz[0], vertex[0]);
          minXyz[1] = Math.min(minXyz[1], vertex[1]);
          minXyz[2] = Math.min(minXyz[2], vertex[2]);
        }

        // Calculate center and half extent.
        Vector3 maxVector = new Vector3(extremes[0], extremes[1], extremes[2]);
        Vector3 minVector = new Vector3(minXyz[0], minXyz[1], minXyz[2]);
        // Example: min (-1, 0, 2) and max (3, 4, 2) give center (1, 2, 2) and half extent (2, 2,
        // 0). With no vertices the infinities remain, so the center and extents come out NaN.
        Vector3 center = (maxVector.plus(minVector)).times(0.5f);
        Vector3 halfExtent = maxVector.minus(center);
        boundingBox =
            new Box(
                center.getX(),
                center.getY(),
                center.getZ(),
                halfExtent.getX(),
                halfExtent.getY(),
                halfExtent.getZ());
        break;
      default:
        throw new IllegalStateException("We cannot calculate bounding box: unknown vertex layout.");
    }

    final RenderableManager.PrimitiveType primitiveType;
    // Only the index layout mapped to case 1 is accepted, and it is drawn as triangles.
    switch (FilamentTexturedGeometry$Companion$WhenMappings.$EnumSwitchMapping$1[
        mesh.getIndicesLayoutType().ordinal()]) {
      case 1:
        primitiveType = RenderableManager.PrimitiveType.TRIANGLES;
        break;
      default:
        throw new IllegalStateException("We cannot extract primitive type: unknown index layout.");
    }

    final Geometry geometry;
    // Copies every vertex float, including UVs and any trailing floats, into a native-order buffer
    // of four bytes per float. flip then bounds the buffer to the written data for the upload.
    ByteBuffer vertexBytes =
        ByteBuffer.allocate(mesh.getVerticesList().size() * Float.BYTES)
            .order(ByteOrder.nativeOrder());
    for (Float f : mesh.getVerticesList()) {
      vertexBytes.putFloat(f);
    }
    vertexBytes.flip();

    VertexBuffer.Builder vertexBufferBuilder =
        new VertexBuffer.Builder().bufferCount(1).vertexCount(verticesLength);
    // All attributes share buffer slot 0, each at its own offset with the full vertex size as
    // stride, so position and UV are read interleaved from the same bytes.
    for (int i = 0; i < vertexAttributes.getVertexAttributes().size(); i++) {
      vertexBufferBuilder.attribute(
          ((VertexAttributeInfo) vertexAttributes.getVertexAttributes().get(i)).getAttributeName(),
          0,
          ((VertexAttributeInfo) vertexAttributes.getVertexAttributes().get(i)).getAttributeType(),
          (Integer) vertexAttributes.getAttributeOffsets().get(i),
          vertexAttributes.getVertexByteSize());
    }
    VertexBuffer vertexBuffer = vertexBufferBuilder.build(engine);
    vertexBuffer.setBufferAt(engine, 0, vertexBytes);

    vertexBytes.clear();

    final List<Integer> indices = mesh.getIndicesList();
    // Indices are written as 32-bit ints, four bytes each, matching the UINT type set on the index
    // buffer below.
    ByteBuffer indicesBytes =
        ByteBuffer.allocate(Integer.BYTES * indices.size()).order(ByteOrder.nativeOrder());
    for (Integer i : indices) {
      indicesBytes.putInt(i);
    }
    indicesBytes.flip();

    IndexBuffer indexBuffer =
        new IndexBuffer.Builder()
            .indexCount(indices.size())
            .bufferType(IndexBuffer.Builder.IndexType.UINT)
            .build(engine);
    indexBuffer.setBuffer(engine, indicesBytes);

    indicesBytes.clear();

    // The geometry holds both GPU buffers plus the box computed above.
    geometry = new Geometry(vertexBuffer, indexBuffer, boundingBox);

    FilamentTexturedGeometry texturedGeometry = new FilamentTexturedGeometry();
    texturedGeometry.texture = texture;
    texturedGeometry.geometry = geometry;
    texturedGeometry.primitiveType = primitiveType;
    texturedGeometry.textureSampler = textureSampler;
    texturedGeometry.isDuplicateTexture = isDuplicateTexture;
    // Make the field writes visible before the object is shared.
    VarHandle.storeStoreFence();
    return texturedGeometry;
  }
}
