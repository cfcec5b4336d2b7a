#!/bin/bash
# Unpacks each aar (classes into target/classes, res for aapt), then one Debian `aapt package` run
# writes R.java for the app package, its extra packages and every aar's package, and the resource apk
# that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
BASE=$1; OUT=$2; APP=$3; APP_EXTRA=$4
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/aapt"
res=(-S "$BASE/src/main/res"); pkgs=""
for a in "$OUT"/aar-files/*.aar; do
  [ -e "$a" ] || continue
  d=$OUT/aar/$(basename "$a" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"; bash "$BASE/build/fix-res.sh" "$d"; touch "$d/.unpacked"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$OUT/generated-sources/aapt" --extra-packages "$APP_EXTRA$pkgs" -F "$OUT/app-resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$OUT/app-resources.ap_" "$BASE/src/main/AndroidManifest.xml" "$APP" \
  > "$OUT/test-classes/com/android/tools/test_config.properties"
