/*
 * Checks whether a number read for an enum field names a known constant, with one class serving
 * eight enums told apart by classId. Each public constant fixes a classId from 0 to 7, and
 * isInRange dispatches on it. File status, network policy and storage policy are checked through
 * their forNumber, which returns null for unknown numbers; the other five are checked by scanning
 * every constant with isKnown. Message metadata passes these constants to the protobuf runtime, as
 * SharedFile does with INSTANCE for its file status and DeltaFile with DIFF_DECODER_VERIFIER for
 * its diff decoder.
 */
package com.google.mobiledatadownload.internal;

import com.google.protobuf.Internal;

/**
 * One verifier class serves the enums of the internal metadata messages; classId picks the enum
 * whose numbers an instance accepts.
 */
public final class MetadataProto$FileStatus$FileStatusVerifier implements Internal.EnumVerifier {
    /**
     * INSTANCE through INSTANCE$3 cover file status, sharing checksum type, sharing type and
     * checksum type, in the order isInRange tests classId.
     */
    public static final MetadataProto$FileStatus$FileStatusVerifier INSTANCE = new MetadataProto$FileStatus$FileStatusVerifier((byte) 0);
    public static final MetadataProto$FileStatus$FileStatusVerifier INSTANCE$1 = new MetadataProto$FileStatus$FileStatusVerifier((byte) 1);
    public static final MetadataProto$FileStatus$FileStatusVerifier INSTANCE$2 = new MetadataProto$FileStatus$FileStatusVerifier((byte) 2);
    public static final MetadataProto$FileStatus$FileStatusVerifier INSTANCE$3 = new MetadataProto$FileStatus$FileStatusVerifier((byte) 3);
    public static final MetadataProto$FileStatus$FileStatusVerifier DIFF_DECODER_VERIFIER = new MetadataProto$FileStatus$FileStatusVerifier((byte) 4);
    public static final MetadataProto$FileStatus$FileStatusVerifier ACTIVATING_CONDITION_VERIFIER = new MetadataProto$FileStatus$FileStatusVerifier((byte) 5);
    public static final MetadataProto$FileStatus$FileStatusVerifier DEVICE_NETWORK_POLICY_VERIFIER = new MetadataProto$FileStatus$FileStatusVerifier((byte) 6);
    public static final MetadataProto$FileStatus$FileStatusVerifier DEVICE_STORAGE_POLICY_VERIFIER = new MetadataProto$FileStatus$FileStatusVerifier((byte) 7);
    /**
     * Fixed at construction; any value not matched by cases 0 to 6 falls to the default branch and
     * is checked as a storage policy.
     */
    public final byte classId;

    public MetadataProto$FileStatus$FileStatusVerifier(byte classId) {
        this.classId = classId;
    }

    /**
     * Compares getNumber of each constant in turn and stops at the first match, so an empty array
     * gives false and a repeated number makes no difference.
     */
    private static boolean isKnown(Internal.EnumLite[] values, int number) {
        for (Internal.EnumLite value : values) {
            if (value.getNumber() == number) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isInRange(int number) {
        switch (this.classId) {
            case 0:
                return MetadataProto$FileStatus.forNumber(number) != null;
            case 1:
                return isKnown(MetadataProto$DataFile$AndroidSharingChecksumType.values(), number);
            case 2:
                return isKnown(MetadataProto$DataFile$AndroidSharingType.values(), number);
            case 3:
                return isKnown(MetadataProto$DataFile$ChecksumType.values(), number);
            case 4:
                return isKnown(MetadataProto$DeltaFile$DiffDecoder.values(), number);
            case 5:
                return isKnown(MetadataProto$DownloadConditions$ActivatingCondition.values(), number);
            case 6:
                return MetadataProto$DownloadConditions$DeviceNetworkPolicy.forNumber(number) != null;
            default:
                // classId 7 and any other unlisted id land here; for example
                // DEVICE_STORAGE_POLICY_VERIFIER.isInRange(2) is true and isInRange(3) is false.
                return MetadataProto$DownloadConditions$DeviceStoragePolicy.forNumber(number) != null;
        }
    }
}
