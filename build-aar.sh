#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (their classes into target/classes, test-scope ones into target/test-classes) and compiles
# the app's resources together with theirs, making R and target/resources.ap_.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p aar-x classes test-classes generated-sources/r tmp
res="" pkgs=""
for aar in aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") x=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$x"
  out=classes; [ "$scope" = test ] && out=test-classes
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  if [ "$scope" != test ]; then
    [ -d "$x/res" ] && res="$res -S $x/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
