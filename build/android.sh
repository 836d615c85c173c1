#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks each aar that maven-dependency-plugin copied to target/aars (classes into target/classes,
#     res kept for aapt) and the test-only aars of target/test-aars (classes into target/test-classes);
#  2. runs aapt over the app's res and every library's res: R.java for the app and for each library package
#     into target/generated-sources/r, and the binary resources into target/resources.ap_;
#  3. writes the config through which Robolectric finds the manifest, assets and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack_classes() { # aar dir, destination
  [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2"
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}

RES_ARGS=(); PACKAGES=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  unpack_classes "$dir" "$T/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 10 reads aapt2-era library resources after these patches
    rm -rf "$dir"/res/*-v3[1-9]* "$dir"/res/*-v[4-9][0-9]*
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name=("[^"]*")( */>|></id>)#<item type="id" name=\1/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

for aar in "$T"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$T/aars/$name.aar" ] && continue
  dir="$T/aar/test-$name"; unzip -qo "$aar" -d "$dir"
  unpack_classes "$dir" "$T/test-classes"
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galvirio.wordsearchsim
EOF
