// Stand-in for the API 36 framework class android.app.wallpaper.WallpaperDescription, which SDK 35
// (android-all 15) lacks: keeps the values the code sets and carries them through a Parcel.
package android.app.wallpaper;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

/**
 * Holds only component, id, thumbnail, content, preview config and settings override, with getters
 * for the first four; the framework class also carries a title, description, context URI and
 * context description, and offers toBuilder().
 */
public final class WallpaperDescription implements Parcelable {

    private final ComponentName mComponent;
    private final String mId;
    private final Uri mThumbnail;
    private final PersistableBundle mContent;
    private final PreviewConfig mPreviewConfig;
    private final String mSettingsActivityOverride;

    private WallpaperDescription(ComponentName component, String id, Uri thumbnail,
            PersistableBundle content, PreviewConfig previewConfig, String settingsActivityOverride) {
        mComponent = component;
        mId = id;
        mThumbnail = thumbnail;
        mContent = content != null ? content : new PersistableBundle();
        mPreviewConfig = previewConfig;
        mSettingsActivityOverride = settingsActivityOverride;
    }

    public ComponentName getComponent() {
        return mComponent;
    }

    public String getId() {
        return mId;
    }

    public Uri getThumbnail() {
        return mThumbnail;
    }

    public PersistableBundle getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "WallpaperDescription{component=" + mComponent + ", id=" + mId + ", thumbnail="
                + mThumbnail + ", content=" + mContent + ", settingsActivityOverride="
                + mSettingsActivityOverride + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedObject(mComponent, flags);
        dest.writeString(mId);
        dest.writeTypedObject(mThumbnail, flags);
        dest.writeTypedObject(mContent, flags);
        dest.writeTypedObject(mPreviewConfig, flags);
        dest.writeString(mSettingsActivityOverride);
    }

    public static final Creator<WallpaperDescription> CREATOR = new Creator<WallpaperDescription>() {
        @Override
        public WallpaperDescription createFromParcel(Parcel in) {
            return new WallpaperDescription(in.readTypedObject(ComponentName.CREATOR), in.readString(),
                    in.readTypedObject(Uri.CREATOR), in.readTypedObject(PersistableBundle.CREATOR),
                    in.readTypedObject(PreviewConfig.CREATOR), in.readString());
        }

        @Override
        public WallpaperDescription[] newArray(int size) {
            return new WallpaperDescription[size];
        }
    };

    public static final class Builder {
        private ComponentName mComponent;
        private String mId;
        private Uri mThumbnail;
        private PersistableBundle mContent;
        private PreviewConfig mPreviewConfig;
        private String mSettingsActivityOverride;

        public Builder setComponent(ComponentName component) {
            mComponent = component;
            return this;
        }

        public Builder setId(String id) {
            mId = id;
            return this;
        }

        public Builder setThumbnail(Uri thumbnail) {
            mThumbnail = thumbnail;
            return this;
        }

        public Builder setContent(PersistableBundle content) {
            mContent = content;
            return this;
        }

        public Builder setPreviewConfig(PreviewConfig previewConfig) {
            mPreviewConfig = previewConfig;
            return this;
        }

        public Builder setSettingsActivityOverride(String settingsActivityOverride) {
            mSettingsActivityOverride = settingsActivityOverride;
            return this;
        }

        public WallpaperDescription build() {
            return new WallpaperDescription(mComponent, mId, mThumbnail, mContent, mPreviewConfig,
                    mSettingsActivityOverride);
        }
    }
}
