/*
 * Lists the inpainting strategies with the protobuf numbers that getNumber returns, each fixed
 * once by the constructor.
 */
package fenredex.image_to_parallax;

import com.google.protobuf.Internal;

public enum Geometry$InpaintingParameters$InpaintingStrategy implements Internal.EnumLite {
    INPAINT_UNKNOWN(0),
    INPAINT_SWISSNET_RGBD(1),
    INPAINT_MASK_DEBUG(2);
    
    /**
     * Numbers must stay in step with the verifier's cases, since a constant it does not list would
     * count as out of range.
     */
    public final int value;

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        return this.value;
    }

    private Geometry$InpaintingParameters$InpaintingStrategy(int i) {
        this.value = i;
    }
}
