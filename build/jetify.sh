#!/bin/bash
# Rewrites the AARs that are still built on the old support library to AndroidX, as Gradle's
# jetifier does.
set -e
cd "$(dirname "$0")/.."
for f in target/aars/core-0.9.6.0.aar target/aars/library-1.4.2.aar; do
  unzip -p "$f" classes.jar 2>/dev/null | grep -a -q "android/support" || continue
  java -cp "target/jetifier/*" build/Jetify.java "$f" "$f.jetified" && mv "$f.jetified" "$f"
done
