#!/usr/bin/env bash
# Android side of the build, run by Maven (antrun) in generate-sources with the target folder as $1:
#  - unpacks each AAR's classes into the output folder (the compile and test class path) and its resources;
#  - makes R.java for the app and every library, and the resources package that Robolectric reads, with aapt;
#  - writes com/android/tools/test_config.properties, which points Robolectric at them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aarx=$target/aarx
classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aarx" "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
stamp=$aarx/.done
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar" -newer "$stamp" -name '*.aar')" ]; then
  rm -rf "${aarx:?}"/*
  for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$aarx/$name" 2>/dev/null || true
    if [ -f "$aarx/$name/classes.jar" ]; then
      unzip -qqo "$aarx/$name/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$classes"
    fi
    if [ -d "$aarx/$name/res" ]; then
      # aapt 1 knows no <id> tag, nor android:lStar; API 30+ folders name colours that its framework lacks.
      find "$aarx/$name/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
      find "$aarx/$name/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
    fi
  done
  touch "$stamp"
fi
resargs=(); packages=()
for dir in "$aarx"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resargs+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # The project's own R classes of these packages keep their numbers.
    case "$pkg" in ""|androidx.fragment|com.google.android.torus) ;; *) packages+=("$pkg") ;; esac
  fi
done
assets=; [ -d "$base/src/main/assets" ] && assets=$base/src/main/assets
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  --auto-add-overlay -I "$framework" -J "$target/generated-sources/r" -F "$target/magicportrait.apk" \
  ${assets:+-A "$assets"} --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/magicportrait.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.google.android.apps.magicportrait
PROPS
[ -n "$assets" ] && echo "android_merged_assets=$assets" >> "$target/test-classes/com/android/tools/test_config.properties"
true
