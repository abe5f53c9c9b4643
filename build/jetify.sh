#!/bin/bash
# Rewrites the AARs that are still built on the old support library to AndroidX, as Gradle's
# jetifier does; an AAR already rewritten is left alone.
set -e
cd "$(dirname "$0")/.."
jar=target/aar-check.jar
for f in target/aars/core-0.9.6.0.aar target/aars/library-1.4.2.aar; do
  unzip -p "$f" classes.jar > "$jar"
  unzip -p "$jar" | grep -a -q "android/support" || continue
  java -cp "target/jetifier/*" build/Jetify.java "$f" "$f.jetified"
  mv "$f.jetified" "$f"
done
rm -f "$jar"
