#!/bin/bash
# Does what Gradle's Android plugin would: unzips the AARs that Maven copied to target/aars,
# puts their classes into target/classes, and runs aapt over the app's and their resources:
# R.java for the app and each AAR package, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/aar target/gen target/classes
RES=(); PKGS=()
for f in target/aars/*.aar; do
  n=$(basename "$f" .aar); d=target/aar/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*' 2>/dev/null || true
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" 2> >(grep -v 'libpng warning' >&2)
