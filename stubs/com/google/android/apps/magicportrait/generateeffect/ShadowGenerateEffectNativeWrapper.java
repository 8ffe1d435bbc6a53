// Stand-in for the native library effects_generator_wrapper_jni (not served by any registry), as a
// Robolectric shadow of GenerateEffectNativeWrapper's native methods: it separates the subject from
// the background by colour distance to the border colour, crops around that subject (smart cropper),
// and builds the cinematic effect (a grid mesh with a depth from that mask, and camera paths) from
// the request's image.
package com.google.android.apps.magicportrait.generateeffect;

import android.graphics.Bitmap;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.researchvision.imagetoparallax.BaseProto$Image;
import com.google.researchvision.imagetoparallax.BaseProto$Vector2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GenerateEffectNativeWrapper.class)
public class ShadowGenerateEffectNativeWrapper {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final int GRID = 16;
    private static final float BACKGROUND_DEPTH = 2.0f;
    private static final float FOREGROUND_RELIEF = 0.8f;
    // tan(30 degrees) * 2: a plane at depth d spans d * FRAME vertically in a 60 degree view.
    private static final float FRAME = 1.1547005f;

    @Implementation
    protected boolean nativeOnLoad() {
        return true;
    }

    @Implementation
    protected long createBackgroundSeparatorNative(String assetFolderPath, boolean onGpu, boolean onTpu, boolean flag) {
        return nextHandle.getAndIncrement();
    }

    @Implementation
    protected void destroyBackgroundSeparatorNative(long handle) {
    }

    @Implementation
    protected int warmupBackgroundSeparatorNative(String assetFolderPath, boolean onGpu, boolean onTpu) {
        return 0;
    }

    @Implementation
    protected int[] createAndRunBackgroundSeparatorNative(String assetFolderPath, boolean onGpu, boolean onTpu, boolean flag, Bitmap input, Bitmap foreground, int stripHeight) {
        return separate(input, foreground, stripHeight);
    }

    @Implementation
    protected int[] runBackgroundSeparatorNative(long handle, boolean flag, Bitmap input, Bitmap foreground, int stripHeight) {
        return separate(input, foreground, stripHeight);
    }

    @Implementation
    protected long createSmartCropperNative(String assetFolderPath) {
        return nextHandle.getAndIncrement();
    }

    @Implementation
    protected void destroySmartCropperNative(long handle) {
    }

    /**
     * The saliency is the foreground alpha of the input. Returns [status, then left, top, right,
     * bottom per (width, height) pair of outputSizes]: the largest rect of that aspect ratio in the
     * image, centred on the salient region's bounding box (the image centre if none) and kept
     * within the image. Writes the saliency, scaled, as alpha into saliencyBitmap when given.
     */
    @Implementation
    protected int[] runSmartCropperNative(long handle, Bitmap input, int[] outputSizes, Bitmap saliencyBitmap) {
        int w = input.getWidth();
        int h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] alpha = foregroundAlpha(pixels, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (alpha[y * w + x] > 127) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        float centerX = right < 0 ? w / 2f : (left + right + 1) / 2f;
        float centerY = right < 0 ? h / 2f : (top + bottom + 1) / 2f;
        int[] result = new int[1 + outputSizes.length / 2 * 4];
        for (int i = 0; i + 1 < outputSizes.length; i += 2) {
            float aspect = (float) outputSizes[i] / outputSizes[i + 1];
            int cropWidth = w;
            int cropHeight = h;
            if ((float) w / h > aspect) {
                cropWidth = Math.max(1, Math.min(w, Math.round(h * aspect)));
            } else {
                cropHeight = Math.max(1, Math.min(h, Math.round(w / aspect)));
            }
            int cropLeft = Math.max(0, Math.min(w - cropWidth, Math.round(centerX - cropWidth / 2f)));
            int cropTop = Math.max(0, Math.min(h - cropHeight, Math.round(centerY - cropHeight / 2f)));
            result[1 + i * 2] = cropLeft;
            result[2 + i * 2] = cropTop;
            result[3 + i * 2] = cropLeft + cropWidth;
            result[4 + i * 2] = cropTop + cropHeight;
        }
        if (saliencyBitmap != null) {
            int mapWidth = saliencyBitmap.getWidth();
            int mapHeight = saliencyBitmap.getHeight();
            int[] map = new int[mapWidth * mapHeight];
            for (int y = 0; y < mapHeight; y++) {
                for (int x = 0; x < mapWidth; x++) {
                    int a = alpha[Math.min(h - 1, y * h / mapHeight) * w + Math.min(w - 1, x * w / mapWidth)];
                    map[y * mapWidth + x] = (a << 24) | 0xFFFFFF;
                }
            }
            saliencyBitmap.setPixels(map, 0, mapWidth, 0, 0, mapWidth, mapHeight);
        }
        return result;
    }

    /**
     * Writes the input's colours with the foreground alpha into {@code foreground} and returns
     * [status, left, top, width, height, then one (left, right) column span per strip of
     * stripHeight rows from the first foreground row, (-1, -1) for a strip with no foreground].
     */
    static int[] separate(Bitmap input, Bitmap foreground, int stripHeight) {
        int w = input.getWidth();
        int h = input.getHeight();
        int[] pixels = new int[w * h];
        input.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] alpha = foregroundAlpha(pixels, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (alpha[i] << 24) | (pixels[i] & 0xFFFFFF);
        }
        foreground.setPixels(pixels, 0, w, 0, 0, w, h);
        int left = Integer.MAX_VALUE, top = -1, right = -1, bottom = -1;
        List<int[]> strips = new ArrayList<>();
        for (int y = 0; y < h; y++) {
            int rowLeft = -1, rowRight = -1;
            for (int x = 0; x < w; x++) {
                if (alpha[y * w + x] > 0) {
                    if (rowLeft < 0) rowLeft = x;
                    rowRight = x;
                }
            }
            if (rowLeft >= 0 && top < 0) top = y;
            if (top < 0) continue;
            if ((y - top) % stripHeight == 0) strips.add(new int[] {-1, -1});
            if (rowLeft >= 0) {
                int[] strip = strips.get(strips.size() - 1);
                strip[0] = strip[0] < 0 ? rowLeft : Math.min(strip[0], rowLeft);
                strip[1] = Math.max(strip[1], rowRight);
                left = Math.min(left, rowLeft);
                right = Math.max(right, rowRight);
                bottom = y;
            }
        }
        int[] result = new int[5 + strips.size() * 2];
        if (top >= 0) {
            result[1] = left;
            result[2] = top;
            result[3] = right - left + 1;
            result[4] = bottom - top + 1;
        }
        for (int i = 0; i < strips.size(); i++) {
            result[5 + i * 2] = strips.get(i)[0];
            result[6 + i * 2] = strips.get(i)[1];
        }
        return result;
    }

    /**
     * Alpha 0..255 per pixel from the colour distance to the mean border colour: 0 up to half the
     * threshold, 255 from the threshold on, a ramp between. The threshold grows with the border's
     * own colour spread.
     */
    static int[] foregroundAlpha(int[] argb, int w, int h) {
        double[] mean = borderMean(argb, w, h);
        double r = mean[0], g = mean[1], b = mean[2];
        double spread = 0;
        int n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    spread += distanceSquared(argb[y * w + x], r, g, b);
                    n++;
                }
            }
        }
        double threshold = Math.max(48, 3 * Math.sqrt(spread / n));
        int[] alpha = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            double ramp = (Math.sqrt(distanceSquared(argb[i], r, g, b)) - threshold / 2) / (threshold / 2);
            alpha[i] = (int) Math.round(255 * Math.max(0, Math.min(1, ramp)));
        }
        return alpha;
    }

    private static double distanceSquared(int c, double r, double g, double b) {
        double dr = ((c >> 16) & 255) - r, dg = ((c >> 8) & 255) - g, db = (c & 255) - b;
        return dr * dr + dg * dg + db * db;
    }

    /**
     * Parses the EffectGenerationRequest (input image: field 1, rendering sizes: field 6) and answers
     * an EffectGenerationResponse: a background mesh and a foreground mesh whose depth follows the
     * mask (field 1), one camera path per rendering size (field 2), the segmentation mask (field 6)
     * and the disparity (field 7).
     */
    @Implementation
    protected byte[] generateCinematicEffectNative(byte[] requestBytes, String assetFolder, boolean onGpu, boolean onTpu, boolean third, boolean fourth) {
        try {
            BaseProto$Image image = null;
            List<BaseProto$Vector2> sizes = new ArrayList<>();
            CodedInputStream in = CodedInputStream.newInstance(requestBytes);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag >>> 3 == 1) {
                    image = (BaseProto$Image) BaseProto$Image.getDefaultInstance().getParserForType().parseFrom(in.readBytes());
                } else if (tag >>> 3 == 6) {
                    sizes.add((BaseProto$Vector2) BaseProto$Vector2.getDefaultInstance().getParserForType().parseFrom(in.readBytes()));
                } else {
                    in.skipField(tag);
                }
            }
            if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0) {
                return null;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            byte[] rgba = image.getData().toByteArray();
            int[] argb = new int[w * h];
            for (int i = 0; i < argb.length; i++) {
                argb[i] = ((rgba[i * 4 + 3] & 255) << 24) | ((rgba[i * 4] & 255) << 16) | ((rgba[i * 4 + 1] & 255) << 8) | (rgba[i * 4 + 2] & 255);
            }
            int[] alpha = foregroundAlpha(argb, w, h);
            float aspect = (float) w / h;

            // Background: the image with the subject filled by the mean border colour, flat at the
            // back. Foreground: the image with the mask as alpha, brought forward where the mask is.
            byte[] background = new byte[w * h * 4];
            byte[] foreground = new byte[w * h * 4];
            byte[] mask = new byte[w * h];
            byte[] disparity = new byte[w * h];
            double[] mean = borderMean(argb, w, h);
            int border = ((int) mean[0] << 16) | ((int) mean[1] << 8) | (int) mean[2];
            double cx = 0, cy = 0, area = 0;
            for (int i = 0; i < argb.length; i++) {
                int c = alpha[i] > 127 ? border : argb[i];
                background[i * 4] = (byte) (c >> 16);
                background[i * 4 + 1] = (byte) (c >> 8);
                background[i * 4 + 2] = (byte) c;
                background[i * 4 + 3] = (byte) 255;
                System.arraycopy(rgba, i * 4, foreground, i * 4, 3);
                foreground[i * 4 + 3] = (byte) alpha[i];
                mask[i] = (byte) alpha[i];
                disparity[i] = (byte) (128 + alpha[i] / 2);
                cx += alpha[i] * (i % w + 0.5) / w;
                cy += alpha[i] * (i / w + 0.5) / h;
                area += alpha[i];
            }
            float anchorU = area > 0 ? (float) (cx / area) : 0.5f;
            float anchorV = area > 0 ? (float) (cy / area) : 0.5f;
            float coverage = (float) (area / (255.0 * w * h));

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeByteArray(1, texturedMesh(null, w, h, aspect, image(3, w, h, background)));
            out.writeByteArray(1, texturedMesh(alpha, w, h, aspect, image(3, w, h, foreground)));
            float anchorDepth = BACKGROUND_DEPTH - FOREGROUND_RELIEF * (area > 0 ? 1 : 0);
            for (BaseProto$Vector2 size : sizes) {
                float renderAspect = size.getY() > 0 ? size.getX() / size.getY() : aspect;
                // The view keeps the image's height in frame, or its width when the screen is wider.
                float fov = renderAspect <= aspect ? 60f : (float) Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(30)) * aspect / renderAspect));
                float yaw = (anchorU - 0.5f) * 10f;
                float pitch = (0.5f - anchorV) * 10f;
                float dolly = 0.1f + 0.2f * (1 - coverage);
                ByteArrayOutputStream path = new ByteArrayOutputStream();
                CodedOutputStream pathOut = CodedOutputStream.newInstance(path);
                pathOut.writeByteArray(1, camera(anchorU, anchorV, anchorDepth, aspect, yaw, pitch, dolly, fov));
                pathOut.writeByteArray(2, camera(anchorU, anchorV, anchorDepth, aspect, -yaw, -pitch, dolly + 0.15f * (1 - coverage), fov));
                pathOut.flush();
                out.writeByteArray(2, path.toByteArray());
            }
            out.writeByteArray(6, image(1, w, h, mask));
            out.writeByteArray(7, image(1, w, h, disparity));
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The mean colour (r, g, b) of the pixels on the image's four edges. */
    private static double[] borderMean(int[] argb, int w, int h) {
        double[] mean = new double[3];
        int n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int c = argb[y * w + x];
                    mean[0] += (c >> 16) & 255;
                    mean[1] += (c >> 8) & 255;
                    mean[2] += c & 255;
                    n++;
                }
            }
        }
        for (int i = 0; i < 3; i++) mean[i] /= n;
        return mean;
    }

    /** BaseProto.Image: format 1, data 2, width 3, height 4. */
    private static byte[] image(int format, int w, int h, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(1, format);
        out.writeBytes(2, ByteString.copyFrom(data));
        out.writeInt32(3, w);
        out.writeInt32(4, h);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * BaseProto.TexturedMesh {mesh 1: Mesh {layout 1 = TRIANGLES, indices 2, vertices 3:
     * VertexBuffer {layout 1 = POSITION3_UV2, data 2}}, texture_image 2}: a GRID x GRID grid over
     * the image, flat at the back, or brought forward by the mask alpha under each vertex.
     */
    private static byte[] texturedMesh(int[] alpha, int w, int h, float aspect, byte[] texture) throws IOException {
        ByteArrayOutputStream vertexData = new ByteArrayOutputStream();
        CodedOutputStream vertices = CodedOutputStream.newInstance(vertexData);
        for (int j = 0; j <= GRID; j++) {
            for (int i = 0; i <= GRID; i++) {
                float u = (float) i / GRID;
                float v = (float) j / GRID;
                float depth = BACKGROUND_DEPTH;
                if (alpha != null) {
                    int x = Math.min(w - 1, (int) (u * w));
                    int y = Math.min(h - 1, (int) (v * h));
                    depth -= FOREGROUND_RELIEF * alpha[y * w + x] / 255f;
                }
                vertices.writeFloatNoTag((u - 0.5f) * aspect * FRAME * depth);
                vertices.writeFloatNoTag((0.5f - v) * FRAME * depth);
                vertices.writeFloatNoTag(-depth);
                vertices.writeFloatNoTag(u);
                vertices.writeFloatNoTag(v);
            }
        }
        vertices.flush();
        ByteArrayOutputStream indexData = new ByteArrayOutputStream();
        CodedOutputStream indices = CodedOutputStream.newInstance(indexData);
        for (int j = 0; j < GRID; j++) {
            for (int i = 0; i < GRID; i++) {
                int k = j * (GRID + 1) + i;
                for (int index : new int[] {k, k + GRID + 1, k + 1, k + 1, k + GRID + 1, k + GRID + 2}) {
                    indices.writeInt32NoTag(index);
                }
            }
        }
        indices.flush();
        ByteArrayOutputStream bufferBytes = new ByteArrayOutputStream();
        CodedOutputStream buffer = CodedOutputStream.newInstance(bufferBytes);
        buffer.writeEnum(1, 1);
        buffer.writeBytes(2, ByteString.copyFrom(vertexData.toByteArray()));
        buffer.flush();
        ByteArrayOutputStream meshBytes = new ByteArrayOutputStream();
        CodedOutputStream mesh = CodedOutputStream.newInstance(meshBytes);
        mesh.writeEnum(1, 1);
        mesh.writeBytes(2, ByteString.copyFrom(indexData.toByteArray()));
        mesh.writeByteArray(3, bufferBytes.toByteArray());
        mesh.flush();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeByteArray(1, meshBytes.toByteArray());
        out.writeByteArray(2, texture);
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * MobileProto.AnchorBasedCameraParameters: anchor in world space 1 (Vector3), anchor in output
     * uv space 2 (Vector2), yaw 3, pitch 4, dolly 5, vertical fov 6, near 7, far 8.
     */
    private static byte[] camera(float u, float v, float depth, float aspect, float yaw, float pitch, float dolly, float fov) throws IOException {
        ByteArrayOutputStream world = new ByteArrayOutputStream();
        CodedOutputStream worldOut = CodedOutputStream.newInstance(world);
        worldOut.writeFloat(1, (u - 0.5f) * aspect * FRAME * depth);
        worldOut.writeFloat(2, (0.5f - v) * FRAME * depth);
        worldOut.writeFloat(3, -depth);
        worldOut.flush();
        ByteArrayOutputStream uv = new ByteArrayOutputStream();
        CodedOutputStream uvOut = CodedOutputStream.newInstance(uv);
        uvOut.writeFloat(1, u);
        uvOut.writeFloat(2, v);
        uvOut.flush();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeByteArray(1, world.toByteArray());
        out.writeByteArray(2, uv.toByteArray());
        out.writeFloat(3, yaw);
        out.writeFloat(4, pitch);
        out.writeFloat(5, dolly);
        out.writeFloat(6, fov);
        out.writeFloat(7, 0.01f);
        out.writeFloat(8, 200f);
        out.flush();
        return bytes.toByteArray();
    }
}
