/*
 * Tells protobuf lite whether a raw integer is a known inpainting-strategy number, through the one
 * shared INSTANCE passed wherever a verifier is needed.
 */
package fenredex.image_to_parallax;

import com.google.protobuf.Internal;

public final class Geometry$InpaintingParameters$InpaintingStrategy$InpaintingStrategyVerifier implements Internal.EnumVerifier {
    public static final Geometry$InpaintingParameters$InpaintingStrategy$InpaintingStrategyVerifier INSTANCE = new Geometry$InpaintingParameters$InpaintingStrategy$InpaintingStrategyVerifier();

    @Override
    public final boolean isInRange(int i) {
        // Numbers 0, 1 and 2 map to a constant and anything else to null, so only those three
        // return true; for example 2 gives true, while 3 or -1 give false.
        return (i != 0 ? i != 1 ? i != 2 ? null : Geometry$InpaintingParameters$InpaintingStrategy.INPAINT_MASK_DEBUG : Geometry$InpaintingParameters$InpaintingStrategy.INPAINT_SWISSNET_RGBD : Geometry$InpaintingParameters$InpaintingStrategy.INPAINT_UNKNOWN) != null;
    }
}
