#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR to target/aar/<scope>/<artifactId>.aar (it can't unpack .aar itself). Makes:
#  - AAR classes.jar + libs/*.jar unpacked into target/classes (test-scope AARs such as
#    androidx.test:monitor into target/test-classes), so javac and surefire see them;
#  - R.java for tm.malbazar and every AAR package in target/generated-sources/r, and the
#    binary resource APK target/resources.ap_ (resources.arsc + manifest + assets);
#  - com/android/tools/test_config.properties on the test class path, for Robolectric.
set -eu
B=$(cd "$(dirname "$0")" && pwd)
T=$B/target
RES="" PKGS=""
rm -rf "$T/assets" && cp -r "$B/src/main/assets" "$T/assets"
for a in "$T"/aar/*/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  out=$T/classes
  case $a in
    "$T"/aar/test/*) out=$T/test-classes ;;
    */com.android.support.*|*/android.arch.*) ;; # old support classes for the slider and Glide: androidx holds their resources
    *) if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
       PKGS="$PKGS:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)" ;;
  esac
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
done

mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${PKGS#:}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=tm.malbazar
P
