/*
 * Holds protobuf enum verifiers that decide whether an incoming integer is an accepted enum
 * number, with classId choosing which enum's numbers count. The message classes pass these shared
 * instances next to their enum fields when building message info, so the protobuf runtime can test
 * numbers read for those fields.
 */
package com.google.researchvision.imagetoparallax;

import com.google.protobuf.Internal;

// Checks whether an integer is a known number of one of the enums of this
// package; the enum is chosen by classId.
public final class BaseProto$Mesh$Layout$LayoutVerifier implements Internal.EnumVerifier
{
    public BaseProto$Mesh$Layout$LayoutVerifier(byte classId) { this.classId = classId; }

    /**
     * Set once per instance; every classId other than 0, 1 or 2 falls to the default branch, so
     * the value 3 only selects the vertex-buffer numbers by elimination.
     */
    public final byte classId;

    public static final BaseProto$Mesh$Layout$LayoutVerifier INSTANCE = new BaseProto$Mesh$Layout$LayoutVerifier((byte) 0);

    public static final BaseProto$Mesh$Layout$LayoutVerifier IMAGE_FORMAT = new BaseProto$Mesh$Layout$LayoutVerifier((byte) 1);

    public static final BaseProto$Mesh$Layout$LayoutVerifier SHOT_FAILURE_TYPE = new BaseProto$Mesh$Layout$LayoutVerifier((byte) 2);

    public static final BaseProto$Mesh$Layout$LayoutVerifier VERTEX_LAYOUT = new BaseProto$Mesh$Layout$LayoutVerifier((byte) 3);

    /**
     * Cases 0 and default accept just 0 and 1, the same numbers Mesh.getLayout and
     * VertexBuffer.getLayout map, while cases 1 and 2 defer to forNumber, so for example 21 passes
     * for failure types but 7 fails for image formats.
     */
    @Override public final boolean isInRange(final int i) {
        switch(this.classId) {
            case 0:
                switch(i) {
                    case 0: // BaseProto$Mesh$Layout.LAYOUT_UNKNOWN
                        return true;
                    case 1: // BaseProto$Mesh$Layout.LAYOUT_TRIANGLES
                        return true;
                    default:
                        return false;
                }
            case 1:
                return BaseProto$Image$Format.forNumber(i) != null;
            case 2:
                return BaseProto$ShotGenerationFailure$Type.forNumber(i) != null;
            default:
                switch(i) {
                    case 0: // BaseProto$VertexBuffer$Layout.LAYOUT_UNKNOWN
                        return true;
                    case 1: // BaseProto$VertexBuffer$Layout.LAYOUT_POSITION3_UV2
                        return true;
                    default:
                        return false;
                }
        }
    }
}
