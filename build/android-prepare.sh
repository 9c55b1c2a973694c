#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class paths and runs Debian's aapt, which makes R for the
# app package and every library package that has resources, and packs the resources for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/test-libs $t/generated-sources/r $t/aar $t/test-aar
res=() pkgs=(com.yy.only.base)
for kind in aar test-aar; do
  for a in $t/${kind}s/*.aar; do
    [ -e "$a" ] && [ ! -d $t/$kind/$(basename "$a" .aar) ] && unzip -qo "$a" -d $t/$kind/$(basename "$a" .aar)
  done
done
for d in $t/aar/*; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for d in $t/test-aar/*; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/test-libs -x 'META-INF/*' 2>/dev/null || true
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
