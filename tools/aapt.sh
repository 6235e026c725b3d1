#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources), run as: tools/aapt.sh <target dir>
# Unpacks each AAR that maven-dependency-plugin copied to target/aar, puts its classes into
# target/classes (the compile and test class path), merges its res/ with src/main/res through
# Debian's aapt into R classes and target/resources.ap_, and writes the test_config.properties
# through which Robolectric loads that .ap_ and the manifest.
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
x="$target/aar-x"
gen="$target/generated-sources/r"
rm -rf "$x" "$gen"
mkdir -p "$x" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(-S "$root/src/main/res")
# com.norderio: the code imports both R classes; br.com.dina.ui and cn.jiguang.imui: stubbed
# libraries (stubs/) whose R the code names.
packages=com.norderio:br.com.dina.ui:cn.jiguang.imui
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$x/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  has_res=no
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); has_res=yes; fi
  if [ "$has_res" = yes ] || { [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; }; then packages="$packages:$pkg"; fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"
# The manifest's <permission> makes aapt write com.norderio.activity.Manifest, which
# src/main/java already holds (same constant): keep that one.
rm -f "$gen/com/norderio/activity/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.norderio.activity
PROPS
