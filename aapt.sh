#!/bin/bash
# Android resources for a plain Maven build; run by exec-maven-plugin in generate-sources.
# In:  target/aar/main/*.aar, target/aar/test/*.aar (maven-dependency-plugin copy-dependencies),
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional).
# Out: each AAR's classes.jar (+ libs/*.jar) unzipped into target/classes (test-only AARs into
#      target/test-classes); target/resources.ap_ (the resource APK Robolectric loads); R.java
#      for the app and for every library package that has resource symbols, in
#      target/generated-sources/r.
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  echo "aapt.sh: run 'apt-get install -y aapt android-framework-res unzip' first" >&2
  exit 1
fi

# Nothing to do when no input changed since the last run.
KEY=$(cat aapt.sh $T/aar/*/*.aar src/main/AndroidManifest.xml \
  $(find src/main/res src/main/assets -type f 2>/dev/null | sort) | md5sum)
if [ -f $T/resources.ap_ ] && [ "$(cat $T/aapt.stamp 2>/dev/null)" = "$KEY" ]; then exit 0; fi

rm -rf $T/aar/x $T/generated-sources/r $T/resources.ap_
mkdir -p $T/aar/x $T/generated-sources/r $T/classes $T/test-classes
RES=() PKGS=() ASSETS=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qo "$jar" -d $out || [ $? -eq 1 ]  # 1 = warning only (e.g. empty jar)
  done
  [ $out = $T/classes ] || continue
  if [ -d "$d/res" ]; then
    # aapt v1 rejects three things that aapt2 accepts in AAR resources:
    # <id name=".."/>, format= on android: attrs in a declare-styleable, forward @id/ refs.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  # A library whose R.txt is empty has no R class.
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
PKGS+=(app.dimens app.resources2)
[ -d src/main/assets ] && ASSETS=(-A src/main/assets "${ASSETS[@]}")

aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
echo "$KEY" > $T/aapt.stamp
