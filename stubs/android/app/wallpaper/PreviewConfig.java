// Stand-in for the framework class android.app.wallpaper.PreviewConfig, which SDK 35 (android-all 15)
// lacks: keeps the preview buttons and option groups the code sets and carries them through a Parcel.
package android.app.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.List;

public final class PreviewConfig implements Parcelable {

    private final Option mEffectsButton;
    private final Option mOptionsButton;
    private final List<OptionGroup> mOptionGroups;

    private PreviewConfig(Option effectsButton, Option optionsButton, List<OptionGroup> optionGroups) {
        mEffectsButton = effectsButton;
        mOptionsButton = optionsButton;
        mOptionGroups = optionGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Option.write(dest, mEffectsButton);
        Option.write(dest, mOptionsButton);
        dest.writeInt(mOptionGroups.size());
        for (OptionGroup group : mOptionGroups) {
            Option.write(dest, group.mHeader);
            dest.writeInt(group.mOptions.size());
            for (Option option : group.mOptions) {
                Option.write(dest, option);
            }
            dest.writeInt(group.mSelectedIndex);
        }
    }

    public static final Creator<PreviewConfig> CREATOR = new Creator<PreviewConfig>() {
        @Override
        public PreviewConfig createFromParcel(Parcel in) {
            Option effectsButton = Option.read(in);
            Option optionsButton = Option.read(in);
            List<OptionGroup> groups = new ArrayList<>();
            for (int i = in.readInt(); i > 0; i--) {
                Option header = Option.read(in);
                List<Option> options = new ArrayList<>();
                for (int j = in.readInt(); j > 0; j--) {
                    options.add(Option.read(in));
                }
                OptionGroup group = new OptionGroup(header, options);
                group.setSelectedIndex(in.readInt());
                groups.add(group);
            }
            return new PreviewConfig(effectsButton, optionsButton, groups);
        }

        @Override
        public PreviewConfig[] newArray(int size) {
            return new PreviewConfig[size];
        }
    };

    public static final class Builder {
        private Option mEffectsButton;
        private Option mOptionsButton;
        private final List<OptionGroup> mOptionGroups = new ArrayList<>();

        public Builder setEffectsButton(Option effectsButton) {
            mEffectsButton = effectsButton;
            return this;
        }

        public Builder setOptionsButton(Option optionsButton) {
            mOptionsButton = optionsButton;
            return this;
        }

        public Builder addOptionGroup(OptionGroup optionGroup) {
            mOptionGroups.add(optionGroup);
            return this;
        }

        public PreviewConfig build() {
            return new PreviewConfig(mEffectsButton, mOptionsButton, new ArrayList<>(mOptionGroups));
        }
    }

    /** One button of the preview: the component it belongs to, its icon, its label and its content. */
    public static final class Option {
        private final ComponentName mComponent;
        private final String mResourcePackage;
        private final int mIconId;
        private final int mLabelId;
        private final PersistableBundle mContent;

        private Option(ComponentName component, String resourcePackage, int iconId, int labelId,
                PersistableBundle content) {
            mComponent = component;
            mResourcePackage = resourcePackage;
            mIconId = iconId;
            mLabelId = labelId;
            mContent = content;
        }

        private static void write(Parcel dest, Option option) {
            dest.writeInt(option != null ? 1 : 0);
            if (option != null) {
                dest.writeTypedObject(option.mComponent, 0);
                dest.writeString(option.mResourcePackage);
                dest.writeInt(option.mIconId);
                dest.writeInt(option.mLabelId);
                dest.writeTypedObject(option.mContent, 0);
            }
        }

        private static Option read(Parcel in) {
            if (in.readInt() == 0) {
                return null;
            }
            return new Option(in.readTypedObject(ComponentName.CREATOR), in.readString(), in.readInt(),
                    in.readInt(), in.readTypedObject(PersistableBundle.CREATOR));
        }

        public static final class Builder {
            private final ComponentName mComponent;
            private final String mResourcePackage;
            private int mIconId;
            private int mLabelId;
            private PersistableBundle mContent;

            /** The icon and label ids are resources of the context's package. */
            public Builder(ComponentName component, Context context) {
                mComponent = component;
                mResourcePackage = context.getPackageName();
            }

            public Builder setIconId(int iconId) {
                mIconId = iconId;
                return this;
            }

            public Builder setLabelId(int labelId) {
                mLabelId = labelId;
                return this;
            }

            public Builder setContent(PersistableBundle content) {
                mContent = content;
                return this;
            }

            public Option build() {
                return new Option(mComponent, mResourcePackage, mIconId, mLabelId, mContent);
            }
        }
    }

    /** A header option with a list of options of which one may be selected (-1: none). */
    public static final class OptionGroup {
        private final Option mHeader;
        private final List<Option> mOptions;
        private int mSelectedIndex = -1;

        public OptionGroup(Option header, List<Option> options) {
            mHeader = header;
            mOptions = new ArrayList<>(options);
        }

        public void setSelectedIndex(int selectedIndex) {
            mSelectedIndex = selectedIndex;
        }
    }
}
