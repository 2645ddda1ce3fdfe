#!/usr/bin/env bash
# Run by the pom in generate-sources: Maven puts no AAR on a class path, so this unpacks every AAR
# the build resolved (target/aars-main.txt, target/aars-test.txt), puts their classes on the
# compile and test class paths, and compiles the app's and the AARs' resources with aapt into R
# sources and the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
unpack() { # $1 aar, $2 class dir
  local d="$T/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && jar xf "$1"); fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$(realpath "../../$j")")
  done
  rm -rf "$2/META-INF"
  if [ "$2" = "$T/classes" ] && [ -f "$d/AndroidManifest.xml" ]; then
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for list in main:classes test:test-classes; do
  f="$T/aars-${list%%:*}.txt"
  [ -s "$f" ] || continue
  IFS=: read -ra aars < "$f" || true
  for a in "${aars[@]}"; do [ -n "$a" ] && unpack "$a" "$T/${list#*:}"; done
done
extra=$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
