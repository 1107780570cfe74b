#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the AARs that copy-dependencies put in target/aars
# (their classes into target/classes) and target/test-aars (into target/test-classes), then runs
# Debian's aapt over the app's res and the AARs' res: R.java for the app and for every library whose
# classes read their own R, and target/resources.ap_ (resources, manifest and assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res=()
packages=()
unpack() { # <folder of .aar files> <folder for their classes>
  for aar in "$1"/*.aar; do
    local dir="$T/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$2"
      packages+=($(unzip -p "$jar" | grep -aoE '[A-Za-z0-9_]+(/[A-Za-z0-9_]+)+/R\$[a-z]+' | sed 's#/R\$.*##' | tr / . || true))
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"
rm -f "$T/classes/module-info.class" "$T/test-classes/module-info.class"

# AAR res is written for aapt2; aapt1 needs ids declared as items, no format on redeclared android:
# attrs, and forward id references written as @+id.
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
find "$T/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

app=com.brirozo.javaquizard
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$app" | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
