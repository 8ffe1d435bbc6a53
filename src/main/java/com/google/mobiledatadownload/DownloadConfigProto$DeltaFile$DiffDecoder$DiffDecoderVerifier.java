/*
 * Checks whether an integer decoded for an enum field names a known constant of one of eight enum
 * types, with the type picked per instance by classId. Each shared static instance is passed to
 * newMessageInfo in a message schema next to the enum field it guards. For example, INSTANCE
 * guards DeltaFile's diffDecoder_, INSTANCE$3 guards DataFile's checksumType_, and INSTANCE$7
 * guards DownloadConditions' deviceStoragePolicy_. isInRange looks the number up among that enum's
 * constants and reports whether one matched. The instances hold no mutable state, so any parse can
 * share them.
 */
package com.google.mobiledatadownload;

import com.google.protobuf.Internal;

public final class DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier implements Internal.EnumVerifier {
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE$1 = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 1);
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE$2 = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 2);
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE$3 = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 3);
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE$4 = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 4);
    /**
     * INSTANCE (classId 0) is declared after INSTANCE$1 to INSTANCE$4, but the declaration order
     * does not matter because each constructor only stores its byte.
     */
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 0);
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE$5 = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 5);
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE$6 = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 6);
    public static final DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier INSTANCE$7 = new DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier((byte) 7);
    /**
     * Fixed at construction. Values 0 to 6 each select a specific enum; 7 and any other byte fall
     * through to the default branch.
     */
    public final byte classId;

    public DownloadConfigProto$DeltaFile$DiffDecoder$DiffDecoderVerifier(byte classId) {
        this.classId = classId;
    }

    // classId selects which enum type this verifier checks the number against.
    @Override
    public final boolean isInRange(int number) {
        // The result starts false and obj starts null, so any number without a matching case
        // returns false.
        boolean inRange = false;
        Object obj = null;
        // Every branch has the same shape: an inner switch assigns the constant for the number,
        // then obj != null decides the result. For example, with classId 3, number 2 gives SHA256
        // and returns true, while number 3 or -1 hits the inner default, leaves obj null and
        // returns false.
        switch (this.classId) {
            case 0:
                // Each number is matched by exact case rather than by a bounds comparison, so a
                // new enum constant is accepted only once its own case is added here. For this
                // enum only 0 and 1 pass.
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DeltaFile$DiffDecoder.UNSPECIFIED;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DeltaFile$DiffDecoder.VC_DIFF;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
            // Selected by INSTANCE$1, which DataFile's schema pairs with
            // androidSharingChecksumType_. Only 0 and 1 are accepted.
            case 1:
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DataFile$AndroidSharingChecksumType.NOT_SET;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DataFile$AndroidSharingChecksumType.SHA2_256;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
            // Selected by INSTANCE$2 for DataFile's androidSharingType_. Only 0 and 1 are
            // accepted.
            case 2:
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DataFile$AndroidSharingType.UNSUPPORTED;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DataFile$AndroidSharingType.ANDROID_BLOB_WHEN_AVAILABLE;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
            // Selected by INSTANCE$3 for DataFile's checksumType_. This enum has three constants,
            // so 0, 1 and 2 pass.
            case 3:
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DataFile$ChecksumType.DEFAULT;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DataFile$ChecksumType.NONE;
                        break;
                    case 2:
                        obj = DownloadConfigProto$DataFile$ChecksumType.SHA256;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
            // Selected by INSTANCE$4 for DataFileGroup's allowedReadersEnum_. The numbers 0 to 2
            // are accepted.
            case 4:
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DataFileGroup$AllowedReaders.ALL_GOOGLE_APPS;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DataFileGroup$AllowedReaders.ONLY_GOOGLE_PLAY_SERVICES;
                        break;
                    case 2:
                        obj = DownloadConfigProto$DataFileGroup$AllowedReaders.ALL_APPS;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
            // Selected by INSTANCE$5 for DownloadConditions' activatingCondition_. Only 0 and 1
            // are accepted.
            case 5:
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DownloadConditions$ActivatingCondition.ALWAYS_ACTIVATED;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DownloadConditions$ActivatingCondition.DEVICE_ACTIVATED;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
            // Selected by INSTANCE$6 for DownloadConditions' deviceNetworkPolicy_. The numbers 0
            // to 2 are accepted.
            case 6:
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DownloadConditions$DeviceNetworkPolicy.DOWNLOAD_ONLY_ON_WIFI;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DownloadConditions$DeviceNetworkPolicy.DOWNLOAD_ON_ANY_NETWORK;
                        break;
                    case 2:
                        obj = DownloadConfigProto$DownloadConditions$DeviceNetworkPolicy.DOWNLOAD_FIRST_ON_WIFI_THEN_ON_ANY_NETWORK;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
            // Reached by INSTANCE$7 for deviceStoragePolicy_, and also by any classId outside 0 to
            // 6. Such a classId is therefore checked against the storage-policy constants instead
            // of failing.
            default:
                switch (number) {
                    case 0:
                        obj = DownloadConfigProto$DownloadConditions$DeviceStoragePolicy.BLOCK_DOWNLOAD_IN_LOW_STORAGE;
                        break;
                    case 1:
                        obj = DownloadConfigProto$DownloadConditions$DeviceStoragePolicy.BLOCK_DOWNLOAD_LOWER_THRESHOLD;
                        break;
                    case 2:
                        obj = DownloadConfigProto$DownloadConditions$DeviceStoragePolicy.EXTREMELY_LOW_THRESHOLD;
                        break;
                    default:
                        break;
                }
                if (obj != null) {
                    inRange = true;
                }
                return inRange;
        }
    }
}
