#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in
# target/classes and links the app's resources with theirs through Debian's aapt, which writes R
# for every package and the resource package Robolectric loads.
set -euo pipefail
T=target
mkdir -p $T/classes $T/generated-sources/aapt $T/test-config
RES_ARGS=()
PACKAGES=()
for dir in $T/aar/*/; do
  aar=$(ls "$dir"*.aar 2>/dev/null | head -1) || true
  [ -n "$aar" ] || continue
  out="$dir/x"
  if [ ! -d "$out" ]; then
    mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
    fi
  fi
  if [ -d "$out/res" ]; then
    RES_ARGS+=(-S "$out/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${RES_ARGS[@]}" -J $T/generated-sources/aapt --extra-packages "$EXTRA" \
  -F $T/resources.ap_
mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixritro.gardenphotoframes
PROPS
